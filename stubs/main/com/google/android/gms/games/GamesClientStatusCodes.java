// Stand-in for Google Play Games' status codes: the common codes' names.
package com.google.android.gms.games;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GamesClientStatusCodes extends CommonStatusCodes {
}
