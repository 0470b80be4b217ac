// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: the flag store a; d reads a flag. No ad is ever served; called members only.
package g5;

public class t_2 {
    public static final t_2 a = new t_2();
    public final Flags d = new Flags();

    public static class Flags {
        public Object a(j6.iv flag) {
            return flag.e();
        }
    }
}
