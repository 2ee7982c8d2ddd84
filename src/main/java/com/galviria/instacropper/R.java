package com.galviria.instacropper;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int instacropper_crop_color = 2131099740;
        public static final int instacropper_cropper_background = 2131099741;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_instacropper_crop = 2131230888;

        private drawable() {
        }
    }

    public static final class id {
        public static final int instacropper = 2131296442;
        public static final int menu_crop = 2131296490;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_instacropper = 2131492893;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_instacropper = 2131558400;

        private menu() {
        }
    }

    public static final class string {
        public static final int instacropper_crop = 2131689638;
        public static final int instacropper_title = 2131689639;

        private string() {
        }
    }

    public static final class style {
        public static final int InstaCropper = 2131755238;

        private style() {
        }
    }
}
