package com.dokar.sheets;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int DialogWindowTheme = 2132017451;

        private style() {
        }
    }
}
