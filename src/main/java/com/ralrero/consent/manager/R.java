package com.ralrero.consent.manager;

public final class R {

    public static final class color {
        public static final int stack_consent_form_close_btn_background_color = 0x7f050039;
        public static final int stack_consent_form_close_btn_main_color = 0x7f05003a;

        private color() {

        }

    }

    public static final class string {
        public static final int stack_consent_form_close_btn = 0x7f0f00f7;

        private string() {

        }

    }

    public static final class style {
        public static final int Theme_StackConsentManagerDialogActivity = 0x7f100056;

        private style() {

        }

    }

    private R() {

    }
}
