// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: a load error. No ad is ever served; called members only.
package z4;

public class m_2 extends a_2 {
    public m_2(int a, String b) {
        super(a, b);
    }

    /** The error every load of this stand-in reports. */
    public static m_2 noFill() {
        // Every call gives this one fixed error, whereas the real library reports whatever made
        // the load fail.
        return new m_2(3, "No fill.");
    }
}
