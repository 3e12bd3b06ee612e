// Stand-in for the Branch SDK's key names.
package io.branch.referral;

public class Defines {
    public enum Jsonkey {
        Clicked_Branch_Link("+clicked_branch_link"),
        DeepLinkPath("$deeplink_path");

        private final String key;

        Jsonkey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
