package com.bytedance.metasec;

public final class R {

    public static final class string {
        public static final int app_name = 0x7f0f004d;

        private string() {

        }

    }

    private R() {

    }
}
