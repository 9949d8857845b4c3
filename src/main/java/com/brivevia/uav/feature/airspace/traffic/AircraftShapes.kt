package com.brivevia.uav.feature.airspace.traffic

/**
 * Per-class aircraft silhouettes and the lookup from a type designator to a silhouette class.
 *
 * Every shape is designed in a 32x32 box with its nose at the top, and each class carries its own
 * [Shape.scale].
 *
 * [shapeClassFor] maps a type designator first through an exact-designator table, then through
 * coarse prefix regex fallbacks, and finally to "unknown". [worldShapeClass] maps a world
 * body-category code to a class.
 */
object AircraftShapes {

    /** One silhouette primitive, in the 32x32 top-left-origin canvas (NORTH UP, y down). */
    sealed class Part {
        /**
         * This holds SVG path-data commands (M, L, h, v, C, Z) in the 32x32 box, with lower-case h
         * and v being relative moves. One string may hold several closed subpaths, like the two
         * nacelles on airliner.
         */
        data class PathData(val d: String) : Part()
        /**
         * A straight segment from (x1, y1) to (x2, y2) in box units. The heli silhouette draws its
         * two rotor blades with these.
         */
        data class Line(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : Part()
        /**
         * A circle centred at (cx, cy) with radius r in box units. For example, the heli rotor at
         * (16, 14) with r 12.5 spans x from 3.5 to 28.5 and stays inside the box.
         */
        data class Circle(
            val cx: Float,
            val cy: Float,
            val r: Float,
            /** true = outline only; false = filled. */
            val strokeOnly: Boolean,
        ) : Part()
    }

    /** A silhouette in the NORTH-UP box, plus its per-class render scale. */
    data class Shape(val scale: Double, val parts: List<Part>)

    /**
     * The canonical shape vocabulary. "unknown" is the fallback for a class we have no silhouette
     * for.
     */
    val SHAPES: Map<String, Shape> = mapOf(
        // Typical airliner — swept wing plus two underwing engine nacelles.
        "airliner" to Shape(1.0, listOf(
            Part.PathData("M16 1 L18.2 4 L18.5 12 L30 19.5 L30 22.5 L18.5 18 L18 25 L22 28 L22 30 L16 28.6 L10 30 L10 28 L14 25 L13.5 18 L2 22.5 L2 19.5 L13.5 12 L13.8 4 Z"),
            Part.PathData("M10.5 15.2 h2.4 v4.6 h-2.4 Z M19.1 15.2 h2.4 v4.6 h-2.4 Z"),
        )),
        // Widebody twin — the airliner planform, wider, with larger engine nacelles.
        "heavy_2e" to Shape(1.2, listOf(
            Part.PathData("M16 1 L18.4 4 L18.8 12 L31 20 L31 23 L18.8 18.4 L18.3 25 L22.5 28 L22.5 30 L16 28.6 L9.5 30 L9.5 28 L13.7 25 L13.2 18.4 L1 23 L1 20 L13.2 12 L13.6 4 Z"),
            Part.PathData("M9.6 15.6 h2.8 v5.2 h-2.8 Z M19.6 15.6 h2.8 v5.2 h-2.8 Z"),
        )),
        // Four-engine heavy — the widebody planform with four engine nacelles.
        "heavy_4e" to Shape(1.35, listOf(
            Part.PathData("M16 1 L18.4 4 L18.8 12 L31 20 L31 23 L18.8 18.4 L18.3 25 L22.5 28 L22.5 30 L16 28.6 L9.5 30 L9.5 28 L13.7 25 L13.2 18.4 L1 23 L1 20 L13.2 12 L13.6 4 Z"),
            Part.PathData("M10.6 14.6 h2.4 v4.6 h-2.4 Z M6.2 17.6 h2.4 v4.6 h-2.4 Z M19 14.6 h2.4 v4.6 h-2.4 Z M23.4 17.6 h2.4 v4.6 h-2.4 Z"),
        )),
        // Business jet — smaller planform with two aft engine nacelles.
        "bizjet" to Shape(0.8, listOf(
            Part.PathData("M16 1.5 L17.4 4 L17.7 14 L27.5 21 L27.5 23.2 L17.7 20 L17.4 26 L21.5 28.5 L21.5 30 L16 29 L10.5 30 L10.5 28.5 L14.6 26 L14.3 20 L4.5 23.2 L4.5 21 L14.3 14 L14.6 4 Z"),
            Part.PathData("M11.6 21.5 h2 v4 h-2 Z M18.4 21.5 h2 v4 h-2 Z"),
        )),
        // Fighter / military jet — high-sweep wing, small tailplane.
        "fighter" to Shape(0.85, listOf(
            Part.PathData("M16 1 L17.6 6 L18 13 L28 26 L28 28 L18.6 25 L18.6 28.5 L21 30 L11 30 L13.4 28.5 L13.4 25 L4 28 L4 26 L14 13 L14.4 6 Z"),
        )),
        // Single-engine prop — fuselage + straight wing + round spinner.
        "prop" to Shape(0.72, listOf(
            Part.PathData("M16 3.5 L17.6 6 L17.6 12 L30 12.6 L30 15.2 L17.6 15.8 L17.2 24 L21 26 L21 28 L16.6 27.4 L16 30 L15.4 27.4 L11 28 L11 26 L14.8 24 L14.4 15.8 L2 15.2 L2 12.6 L14.4 12 L14.4 6 Z"),
            Part.Circle(16f, 3.5f, 2.2f, strokeOnly = true),
        )),
        // Twin-engine prop — single-prop body plus visible twin nacelles (the discriminator).
        "twin" to Shape(0.82, listOf(
            Part.PathData("M16 3.5 L17.6 6 L17.6 12 L30 12.6 L30 15.2 L17.6 15.8 L17.2 24 L21 26 L21 28 L16.6 27.4 L16 30 L15.4 27.4 L11 28 L11 26 L14.8 24 L14.4 15.8 L2 15.2 L2 12.6 L14.4 12 L14.4 6 Z"),
            Part.PathData("M8 10 h3 v7 h-3 Z M21 10 h3 v7 h-3 Z"),
        )),
        // Helicopter — top-down rotor ring + two crossed blade lines + slim body.
        "heli" to Shape(0.85, listOf(
            Part.Circle(16f, 14f, 12.5f, strokeOnly = true),
            Part.Line(6.5f, 4.5f, 25.5f, 23.5f),
            Part.Line(25.5f, 4.5f, 6.5f, 23.5f),
            Part.PathData("M16 5 C19.2 5 20.5 8 20.5 11.5 L20.5 17 C20.5 20 18.8 21.6 17.6 22.2 L17.6 28.6 L20 29.8 L12 29.8 L14.4 28.6 L14.4 22.2 C13.2 21.6 11.5 20 11.5 17 L11.5 11.5 C11.5 8 12.8 5 16 5 Z"),
        )),
        // Glider — long tapered wings + tiny tailplane.
        "glider" to Shape(0.9, listOf(
            Part.PathData("M16 3 L17 5 L17.2 12 L31 12.6 L31 14 L17.2 14.6 L16.8 27 L20 27.5 L20 29 L12 29 L12 27.5 L15.2 27 L14.8 14.6 L1 14 L1 12.6 L14.8 12 L15 5 Z"),
        )),
        // Balloon — filled envelope + basket.
        "balloon" to Shape(0.7, listOf(
            Part.Circle(16f, 12f, 9f, strokeOnly = false),
            Part.PathData("M10.5 19 L13.5 26 L18.5 26 L21.5 19 Z M13.5 26 h5 v4 h-5 Z"),
        )),
        // UAV — the glider outline at a smaller scale.
        "uav" to Shape(0.55, listOf(
            Part.PathData("M16 3 L17 5 L17.2 12 L31 12.6 L31 14 L17.2 14.6 L16.8 27 L20 27.5 L20 29 L12 29 L12 27.5 L15.2 27 L14.8 14.6 L1 14 L1 12.6 L14.8 12 L15 5 Z"),
        )),
        // Fallback — the airliner outline without engines.
        "unknown" to Shape(0.85, listOf(
            Part.PathData("M16 1 L18.2 4 L18.5 12 L30 19.5 L30 22.5 L18.5 18 L18 25 L22 28 L22 30 L16 28.6 L10 30 L10 28 L14 25 L13.5 18 L2 22.5 L2 19.5 L13.5 12 L13.8 4 Z"),
        )),
    )

    /** Shape class per world body-category code, indexed by the code. */
    val WORLD_SHAPE_CLASS: List<String> = listOf(
        "unknown", "airliner", "heavy_2e", "heavy_4e", "bizjet", "fighter", "prop", "twin",
        "heli",
        "glider",
        "balloon",
        "uav",
    )

    /**
     * getOrNull turns both negative and out-of-range codes into "unknown" without throwing. The
     * list covers codes 0 to 11: code 11 gives "uav", while 12 and -1 give "unknown". Code 0 is
     * also "unknown".
     */
    fun worldShapeClass(code: Int): String = WORLD_SHAPE_CLASS.getOrNull(code) ?: "unknown"

    fun shapeClassFor(typeDesignator: String): String {
        // The tables hold only upper-case designators, so the input is upper-cased before any
        // lookup: "b738" finds B738. Kotlin's uppercase() does not depend on the device locale.
        // Surrounding whitespace is not trimmed.
        val d = typeDesignator.uppercase()
        // Blank input returns early and never reaches the table or the patterns.
        if (d.isEmpty()) return "unknown"
        // An exact listing always beats the prefix patterns. For example, F22 is listed under
        // fighter, so it never reaches twin's F2[0-9].
        TYPE_CLASS_MAP[d]?.let { return it }
        // Order matters: the first pattern that matches wins, and the broader lists come later.
        // For example, BE57 matches twin's BE[5-9] before prop's BE[0-9], and A341 matches
        // heavy_4e's A34 before airliner's A3. Only the heli pattern ends in $, so it must match
        // the whole designator; the others need only match a prefix.
        for ((cls, re) in TYPE_CLASS_REGEX) if (re.containsMatchIn(d)) return cls
        // Anything that matches neither the table nor a pattern, such as "ZZZZ", gets the fallback
        // silhouette.
        return "unknown"
    }

    /**
     * A class name missing from SHAPES takes the "unknown" scale. For example,
     * scaleFor("heavy_4e") is 1.35 and scaleFor("foo") is 0.85. getValue throws if "unknown" is
     * ever removed from SHAPES.
     */
    fun scaleFor(shapeClass: String): Double = (SHAPES[shapeClass] ?: SHAPES.getValue("unknown")).scale

    // ---- Exact type-designator → class. -------------

    private val TYPE_CLASSES: Map<String, String> = mapOf(
        // Typical airliner — single-aisle / regional jet.
        "airliner" to "A318 A319 A19N A320 A20N A321 A21N B731 B732 B735 B733 B734 B736 B737 B738 B739 B37M B38M B39M B3XM P8 E737 J328 E170 E75L E75S A148 E190 E195 E290 E295 BCS1 BCS3 E390 B752 B753 C919 ARJ2 MRJ9 SU95 A748 B461 B462 B463 RJ85 RJ1H E175",
        // A300/A330/A350/B767/B777/B787 — heavy twins (2-engine widebody).
        "heavy_2e" to "A306 A330 A332 A333 A338 A339 DC10 MD11 A359 A35K B772 B773 B77L B77W B788 B789 B78X B762 B763 B764 A310 L101",
        // Four-engine heavies and large military types.
        "heavy_4e" to "A388 RJ70 B741 B742 B743 B744 B74D B74S B74R BLCF BSCA B748 B701 B703 K35R K35E C97 SGUP A3ST A337 WB57 LANC B17 B29 IL62 A225 A124 SLCH WHK2 C130 C30J P3 A400 B1 B52 C17 C5M E3TF E3CF A342 A343 A345 A346 IL76 IL96 IL86 DC87 C5 KC10",
        // Business jet (Gulfstream / Global / Falcon / Citation / Challenger / small airliner-ish).
        "bizjet" to "FA20 C680 C68A YK40 C750 F2TH FA50 CL30 CL35 F900 CL60 G200 G280 HA4T FA7X FA8X FA6X GLF2 GLF3 GLF4 GA5C GL5T GLF5 GA6C GLEX GL6T GLF6 GA7C GA8C GL7T E135 E35L E145 E45X CRJ1 CRJ2 F28 CRJ7 CRJ9 F70 CRJX F100 DC91 DC92 DC93 DC94 DC95 MD80 MD81 MD82 MD83 MD87 MD88 MD90 B712 B721 B722 T154 BE40 FA10 C501 C510 C25A C25B C25C C525 C550 C560 C56X LJ23 LJ24 LJ25 LJ28 LJ31 LJ35 LR35 LJ40 LJ45 LR45 LJ55 LJ60 LJ70 LJ75 LJ85 C650 ASTR G150 H25A H25B H25C PRM1 E55P E50P EA50 HDJT SF50 C25M C700 C526 LJ36 GALX G100 PC24 ERJ CRJ BE4W C500 C551 WW24 SBR1 SBR2 YK42",
        // Fighter / military jet.
        "fighter" to "A37 A700 LEOP ME62 T2 T37 T38 F104 A10 A3 A6 AJET AT3 CKUO EUFI SB39 MIR2 KFIR F1 F111 F117 F14 F15 F16 F18 F18H F18S F22 F22A F35 VF35 L159 L39 F4 F5 HUNT J8A J8B JH7 LTNG M346 METR MG19 MG25 MG29 MG31 MG44 MIR4 MT2 Q5 RFAL S3 S37 SR71 SU15 SU24 SU25 SU27 T22M T4 TOR A4 TU22 VAUT Y130 YK28 MRF1 M326 M339 FOUG T33 TIGR U2 HAWK",
        // Single-engine prop.
        "prop" to "DLTA VEZE VELO PRTS C120 C140 C150 C152 C160 C162 C170 C172 C175 C177 C180 C182 C185 C188 C190 C195 C205 C206 C207 C208 C210 C240 P28A P28B P28R P28T P28S PA18 PA20 PA22 PA25 PA28 PA32 PA36 PA38 PA46 P32R P32T P46T PC12 PC6T PC7 PC9 PC21 TBM7 TBM8 TBM9 TB10 TB20 TB21 TB30 DA20 DA40 DA50 DV20 BE19 BE23 BE24 BE33 BE35 BE36 BE77 M20P M20T RV4 RV6 RV7 RV8 RV9 RV10 RV12 RV14 SR20 SR22 S22T DR40 AA5 AA1 BL8 CH7A CH7B J3 GA8 KODI EPIC LNC2 LNC4 LNCE GLAS COL3 COL4 PIVI SIRA AC11 AC50 D11 D140 E300 EVOT SF25 AT3T AT4T AT5T AT6T AT8T AT3P AT4P AT5P AT6P Z42 SU29 SU26 EA30 EA40 EXTR PTS1 PTS2 CAP1 CH60 CH70 CH75 CH80 CRUZ EUPA FDCT P92 P96 P208 TAMP JAB2 JAB4 SLG2 SLG4 SAVA SKRA CUB HUSK CH2T STIN NAVI TEX2 T6 TUCA E314 T28 T34P T34T HARV YAK5 P51 SPIT PUP",
        // Twin-engine prop / regional turboprop.
        "twin" to "BE20 C2 E2 DA42 DA62 BE50 BE55 BE56 BE58 BE60 BE65 BE70 BE76 BE80 BE88 BE95 BE96 BE9L BE9T BE10 BE30 B350 B300 BE99 BE18 C303 C310 C320 C335 C336 C337 C340 C401 C402 C404 C411 C414 C421 C425 C441 PA23 PA27 PA30 PA31 PA34 PA39 PA44 PA60 PAY1 PAY2 PAY3 PAY4 PAT4 P68 P180 SW2 SW3 SW4 DH8A DH8B DH8C DH8D AT43 AT44 AT45 AT46 AT72 AT73 AT75 AT76 SF34 SB20 E120 JS31 JS32 JS41 D328 B190 C212 C295 CN35 DHC6 DH2T DHC2 DHC3 DHC7 L410 AN24 AN26 AN28 AN32 AN12 AN2 Y12 MU2 MU30 F27 F50 ATP SH33 SH36 N262 EMB1 E110 AEST SC7 BN2P BN2T TRIS DC3 DC6 C46 L188 CVLT CVLP",
        // Helicopter.
        "heli" to "V22F V22 B609F B609 H64 H60 S92 NH90 AS32 AS3B PUMA MI24 AS65 S76 GAZL AS50 AS55 ALO2 ALO3 R22 R44 R66 EC55 A169 H160 A139 EC75 A189 A149 S61 S61R EC25 EH10 H53 H53S H47 H46 GYRO EC20 EC30 EC35 EC45 EC120 EC130 EC135 EC145 EC155 EC175 H125 H130 H135 H145 H155 H175 B06 B06T B105 B212 B222 B230 B407 B412 B427 B429 B430 B505 A109 A119 AS35 S64 S58 S70 H500 UH1 UH1Y CH47 CH53 MD52 MD60 MI8 MI17 MI26 KA32 KA52 K226 K1200 LYNX WLYN B47G B47J HUCO EXPL EXEC BK17 SUCO ENST BABY",
        // Glider.
        "glider" to "PARA GLID S6 S10S S12 S12S ARCE ARCP DISC DUOD JANU NIMB QINT VENT VNTE A20J A32E A32P A33E A33P A34E AS14 AS16 AS20 AS21 AS22 AS24 AS25 AS26 AS28 AS29 AS30 AS31 DG80 DG1T LS10 LS9 LS8 TS1J PK20 LK17 LK19 LK20 ASK7 ASK8 ASK13 ASK21 ASW15 ASW17 ASW19 ASW20 ASW22 ASW24 ASW27 ASW28 DG1 DG10 DG20 DG30 DG40 DG50 DG60 LS1 LS3 LS4 LS6 LS7 ARCU PIK2 SF27 SF28 SZD5 SZD9 SZ45 SZ55 SZ59 TWIN LAK1 LAK2 HK36 ULAC",
        // Lighter than air.
        "balloon" to "SHIP BALL ZEPP",
        // UAS / drone.
        "uav" to "DRON Q1 Q4 Q9 Q25 HRON UAV MQ9 MQ1 RQ4 SHAD SCEA",
    )

    /**
     * TYPE_CLASSES is declared above this map, and object properties initialise in declaration
     * order. If this map moved above it, building the map would read TYPE_CLASSES before it is set
     * and fail when the object first loads.
     */
    private val TYPE_CLASS_MAP: Map<String, String> = buildMap {
        // Splitting on single spaces turns a double space into an empty token, and the isNotEmpty
        // check drops it. Because put overwrites, a designator listed under two classes keeps the
        // class that comes later in TYPE_CLASSES.
        for ((cls, list) in TYPE_CLASSES) for (t in list.split(' ')) if (t.isNotEmpty()) put(t, cls)
    }

    // Prefix fallbacks, tried in order when no exact designator matches.
    private val TYPE_CLASS_REGEX: List<Pair<String, Regex>> = listOf(
        "heli" to Regex("^(EC[0-9]{2,3}|H1[0-9]{2}|R(22|44|66)|AS(3[0-9]|5[0-9]|6[0-9])|MI[0-9]{1,2}|KA[0-9]{2}|UH[0-9]|CH[0-9]{2}|B(0[0-9]|2[0-9]{2}|4[0-9]{2}|505)|A1[0-9]9|S(61|64|70|76|92))$"),
        "twin" to Regex("^(DA4|DA6|BE[5-9]|BE1[0-9]|BE3|B3[05]0|C3[0-4][0-9]|C4[0-4][0-9]|PA(23|27|3[0-9]|44|60)|PAY|DH8|AT[4-7][0-9]|SW[0-9]|JS[0-9]|BN2|DHC[0-9]|AN[0-9]|E12|SF3|SB2|D32|B19|C21|C29|CN3|L41|Y12|MU[0-9]|F2[0-9]|F50|ATP|SH3|N26|EMB|E11|AES|SC7|TRI|DC[36]|C46|L18|CVL)"),
        "prop" to Regex("^(C1[0-9]{2}|C2[0-9]{2}|P28|PA[0-9]|P3[0-9]|P4[0-9]|PC[0-9]|TBM|TB[0-9]|DA[0-9]|DV2|BE[0-9]|M20|RV[0-9]|SR2|S22|DR[0-9]|AA[0-9]|CH[0-9]|J3|GA[0-9]|KOD|EPI|LNC|GLA|COL|PIV|SIR|AC[0-9]|D1[0-9]|E3[0-9]|EVO|SF2|AT[0-9]|Z42|SU2|EA[0-9]|EXT|PTS|CAP|CRU|EUP|FDC|P9[0-9]|P2[0-9]|TAM|JAB|SLG|SAV|SKR|CUB|HUS|STI|NAV|TEX|T6|TUC|T2[0-9]|T3[0-9]|HAR|YAK|P51|SPI|PUP)"),
        "bizjet" to Regex("^(C[567][0-9]{2}|C25|LJ[0-9]|LR[0-9]|GLF|GL[0-9]|GA[0-9]C|G1[0-9]{2}|G2[0-9]{2}|FA[0-9]|F2TH|F900|HA4T|H25|BE4|PRM|E5[05]P|EA50|SF50|HDJT|CL[36]|CRJ|E13|E14|E35|E45|ERJ|PC24|F28|F70|F100|MD8|MD9|DC9|B71|B72|T154|YK4|WW24|SBR|ASTR|GALX)"),
        "heavy_4e" to Regex("^(A34|A38|B74|IL[6-9]|DC8|A12|A22|C5|C17|C13|C30|A400|B52|KC1|K35|E3)"),
        "heavy_2e" to Regex("^(B7[6-8]|A3[0-3]|A35|MD1|DC10|L10)"),
        "airliner" to Regex("^(B7|A2|A3|E1[79]|E2|E29|BCS|SU9|C91|MC2|ARJ|MRJ|A748|B46|RJ)"),
        "fighter" to Regex("^(F[0-9]{1,3}|MG[0-9]|SU[0-9]|MIR|EUFI|RFAL|TOR|HAWK|L39|L159|T38|A10|AJET|M346)"),
        "glider" to Regex("^(AS[KW]|DG[0-9]|LS[0-9]|SZD|SZ[0-9]|LAK|NIMB|VENT|DUO|ARC|JANU|PIK|HK36|GLID)"),
    )
}
