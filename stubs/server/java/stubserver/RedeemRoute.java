// Stand-in for the app's backend server: its gift card redeem endpoint ("redeemGiftCard", posted by
// GiftWoucherRedeemActivty with the encoded token and uniqueId and the card's giftcardId, cardType
// and point as they stand).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class RedeemRoute implements Route {
    static final String PATH = "redeemGiftCard";

    /**
     * A live card of that tag_id and card_type is paid from the balance the app checks for it:
     * card_type "1" (PayPal) from task and referral together (task first), type "0" from the
     * referral balance, any other type from the task balance. The points are moved from net to
     * redeem balance and a redeem entry (history row) with status "0" (Requested) is kept.
     */
    @Override
    public JSONObject handle(StubServer s, Request req) throws Exception {
        JSONObject user = s.authUser(req);
        if (user == null) return StubServer.refuse("Invalid user, please log in again");
        JSONObject card = null;
        JSONArray cards = s.data().getJSONArray("gift_cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject c = cards.getJSONObject(i);
            if (c.optString("tag_id").equals(req.raw("giftcardId")) && "1".equals(c.optString("Status"))
                    && c.optString("card_type").equals(req.raw("cardType"))) card = c;
        }
        if (card == null) return StubServer.refuse("This gift card is not available");
        JSONArray redeems = user.getJSONArray("redeems");
        for (int i = 0; i < redeems.length(); i++) {
            if (redeems.getJSONObject(i).optString("tag_id").equals(card.optString("tag_id"))) {
                return StubServer.refuse("You have already redeemed this gift card");
            }
        }
        JSONObject balance = user.getJSONObject("balance");
        int point = card.optInt("point"), task = balance.optInt("task_net_balance"),
                refer = balance.optInt("refer_net_balance");
        boolean paypal = "1".equals(card.optString("card_type"));
        boolean referral = !paypal && "0".equals(card.optString("type"));
        int fromTask = paypal ? Math.min(task, point) : referral ? 0 : point;
        if (fromTask > task || point - fromTask > refer) return StubServer.refuse("You have not enough balance");
        take(balance, "task", fromTask);
        take(balance, "refer", point - fromTask);
        // "paytm" is the account paid, shown on the history row: the number for Paytm, the mail for PayPal.
        redeems.put(new JSONObject().put("history_id", redeems.length() + 1)
                .put("tag_id", card.optString("tag_id")).put("card_type", card.optString("card_type"))
                .put("gift_card_name", card.optString("gift_card_name")).put("price", card.optString("price"))
                .put("point", String.valueOf(point))
                .put("paytm", user.optString(paypal ? "mailId" : "Login_Id")).put("paypal", user.optString("mailId"))
                .put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()))
                .put("status", "0").put("Reason", "Your request is in process"));
        return s.answer(user, true, "Your redeem request is placed");
    }

    private static void take(JSONObject balance, String kind, int points) throws Exception {
        balance.put(kind + "_net_balance", balance.optInt(kind + "_net_balance") - points);
        balance.put(kind + "_redeem_balance", balance.optInt(kind + "_redeem_balance") + points);
    }
}
