// Stand-in for the Google Mobile Ads SDK's RewardItem (not served here): a fixed amount and type.
package f.e.b.b.a.f0;

public class a {
    public int getAmount() {
        return 1;
    }

    public String getType() {
        return "reward";
    }
}
