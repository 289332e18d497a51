package ui

/** Notification style types; each selects its own layout in HeadsUpLooper. */
object StringConstants {
    const val STYLE_BASIC = "basic"
    const val STYLE_STANDARD = "standard"
    const val STYLE_D8 = "d8"
    const val STYLE_D9 = "d9"
    const val STYLE_D_ = "d_"
    const val STYLE_DA = "da"
    const val STYLE_DB = "db"
    const val STYLE_DC = "dc"
    const val STYLE_DD = "dd"
    const val STYLE_DE = "de"
    const val STYLE_DF = "df"
    const val STYLE_DG = "dg"
    const val STYLE_DH = "dh"
    const val STYLE_DI = "di"
    const val STYLE_DJ = "dj"
    const val STYLE_DM = "dm"
    const val STYLE_DN = "dn"
    const val STYLE_DO = "do"
    const val STYLE_DP = "dp"
    const val STYLE_DQ = "dq"
}
