package cn.xm.weidongjian.progressbuttonlib;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int action_settings = 2131689499;
        public static final int app_name = 2131689500;
        public static final int hello_world = 2131689520;

    }
}
