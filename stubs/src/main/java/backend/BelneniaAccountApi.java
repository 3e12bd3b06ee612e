package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The newer native app's account services on the stand-in backend: sign-up, sign-in (with a
 * reCAPTCHA token), password reset and change, profile details, co-travellers, saved cards,
 * rewards and trips. Accounts start from the data file backend/belnenia-account.json and are kept
 * in memory for the run; a session token (header "SessionToken") names the signed-in account.
 * Refusals answer 4xx with {"Message": ...}.
 */
public final class BelneniaAccountApi {

    /** Feedback requests received (their XML), in order. */
    public static final List<String> FEEDBACK = new CopyOnWriteArrayList<>();

    /** E-mail addresses signed up for travel deals, in order. */
    public static final List<String> NEWSLETTER = new CopyOnWriteArrayList<>();

    private static final Map<String, JSONObject> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();

    private BelneniaAccountApi() {
    }

    /** Starts the server if needed, registers these services on it and returns it. */
    public static synchronized BackendServer start() {
        if (ACCOUNTS.isEmpty()) {
            reset();
        }
        BackendServer server = BackendServer.start();
        server.handle("/account", BelneniaAccountApi::account);
        server.handle("/newsletter", BelneniaAccountApi::newsletter);
        server.handle("/feedback", BelneniaAccountApi::feedback);
        return server;
    }

    /** Forgets sign-ups and changes: the accounts are the data file's again. */
    public static synchronized void reset() {
        ACCOUNTS.clear();
        SESSIONS.clear();
        NEWSLETTER.clear();
        FEEDBACK.clear();
        try {
            JSONArray members = new JSONObject(data()).getJSONArray("members");
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.getJSONObject(i);
                ACCOUNTS.put(member.getString("email").toLowerCase(), member);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("account data", e);
        }
    }

    /** The account with this e-mail, as it now stands (null when there is none). */
    public static JSONObject account(String email) {
        return ACCOUNTS.get(email.toLowerCase());
    }

    private static void newsletter(HttpExchange exchange) throws IOException {
        try {
            NEWSLETTER.add(new JSONObject(BackendServer.body(exchange)).getString("email"));
            BackendServer.reply(exchange, 200, "application/json", "{}");
        } catch (JSONException e) {
            refuse(exchange, 400, "E-mail missing.");
        }
    }

    /** Feedback needs its text; the request is kept. */
    private static void feedback(HttpExchange exchange) throws IOException {
        String body = BackendServer.body(exchange);
        if (!body.matches("(?s).*<Feedback>[^<]*\\S[^<]*</Feedback>.*")) {
            refuse(exchange, 400, "Feedback missing.");
            return;
        }
        FEEDBACK.add(body);
        BackendServer.reply(exchange, 200, "text/xml", "<SendFeedbackResponse/>");
    }

    private static void account(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/account".length());
        String body = BackendServer.body(exchange);
        try {
            if (path.equals("/signup")) {
                signUp(exchange, new JSONObject(body));
            } else if (path.equals("/signin")) {
                signIn(exchange, new JSONObject(body));
            } else if (path.equals("/social")) {
                refuse(exchange, 401, "We could not verify your social sign-in.");
            } else if (path.equals("/auth/recover")) {
                recover(exchange, new JSONObject(body));
            } else {
                JSONObject member = member(exchange);
                if (member == null) {
                    refuse(exchange, 401, "Please sign in again.");
                } else {
                    signedIn(exchange, member, path, body.isEmpty() ? null : body);
                }
            }
        } catch (JSONException e) {
            refuse(exchange, 400, "The request could not be read.");
        }
    }

    private static void signedIn(HttpExchange exchange, JSONObject member, String path, String body)
            throws IOException, JSONException {
        switch (path) {
            case "/auth/password":
                changePassword(exchange, member, new JSONObject(body));
                break;
            case "/profile":
                if (body != null) {
                    member.put("profile", new JSONObject(body));
                }
                ok(exchange, member.getJSONObject("profile"));
                break;
            case "/profile/cotravelers":
                if (body != null) {
                    save(member.getJSONArray("coTravelers"), "CoTravelerId", "ct-", new JSONObject(body));
                }
                ok(exchange, member.getJSONArray("coTravelers"));
                break;
            case "/profile/cotravelers/delete":
                remove(member.getJSONArray("coTravelers"), "CoTravelerId", new JSONObject(body).getString("coTravelerId"));
                ok(exchange, member.getJSONArray("coTravelers"));
                break;
            case "/cards":
                if (body != null) {
                    saveCard(exchange, member, new JSONObject(body));
                } else {
                    ok(exchange, maskedCards(member));
                }
                break;
            case "/cards/delete":
                remove(member.getJSONArray("cards"), "CardId", new JSONObject(body).getString("cardId"));
                ok(exchange, maskedCards(member));
                break;
            case "/rewards":
                ok(exchange, member.getJSONObject("rewards"));
                break;
            case "/rewards/enroll":
                JSONObject rewards = member.getJSONObject("rewards");
                if (!rewards.getBoolean("enrolled")) {
                    rewards.put("enrolled", true).put("rewards", new JSONObject().put("activePoints", "0")
                            .put("pendingPoints", "0").put("allRedemptionDetailsArrayList", new JSONArray())
                            .put("giftCardRedeemptionArrayList", new JSONArray()));
                }
                ok(exchange, rewards);
                break;
            case "/rewards/redeem":
                redeem(exchange, member.getJSONObject("rewards"), new JSONObject(body).optInt("points"));
                break;
            case "/trips":
                ok(exchange, member.getJSONObject("trips"));
                break;
            default:
                JSONObject details = path.startsWith("/trips/") ? member.getJSONObject("tripDetails")
                        .optJSONObject(path.substring("/trips/".length())) : null;
                if (details == null) {
                    refuse(exchange, 404, "We could not find that booking.");
                } else {
                    ok(exchange, details);
                }
        }
    }

    /**
     * A gift card for points: the points come off the member's balance, the redemption heads the
     * history, and further gift cards wait until this one has been processed.
     */
    private static void redeem(HttpExchange exchange, JSONObject rewards, int points) throws IOException, JSONException {
        JSONObject details = rewards.optJSONObject("rewards");
        int active = details == null ? 0 : Integer.parseInt(details.optString("activePoints", "0"));
        if (!rewards.optBoolean("enrolled") || points <= 0 || points > active) {
            refuse(exchange, 400, "You do not have enough points for this gift card.");
            return;
        }
        JSONArray history = new JSONArray().put(new JSONObject().put("type", "Gift Card").put("redemptionType", "Gift Card")
                .put("redeemedOn", java.time.LocalDate.now().toString()).put("points", points));
        JSONArray before = details.optJSONArray("allRedemptionDetailsArrayList");
        for (int i = 0; before != null && i < before.length(); i++) {
            history.put(before.get(i));
        }
        details.put("activePoints", String.valueOf(active - points)).put("isProcessing", true)
                .put("allRedemptionDetailsArrayList", history);
        ok(exchange, rewards);
    }

    private static void signUp(HttpExchange exchange, JSONObject form) throws IOException, JSONException {
        String email = form.optString("email").trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}") || form.optString("password").length() < 6) {
            refuse(exchange, 400, "Please check your e-mail and password.");
        } else if (ACCOUNTS.containsKey(email)) {
            refuse(exchange, 409, "An account with this e-mail already exists. Please sign in.");
        } else {
            JSONObject member = new JSONObject().put("email", email).put("password", form.getString("password"))
                    .put("firstName", form.optString("firstName")).put("lastName", form.optString("lastName"))
                    .put("profile", new JSONObject().put("FirstName", form.optString("firstName"))
                            .put("LastName", form.optString("lastName")).put("Email", email))
                    .put("coTravelers", new JSONArray()).put("cards", new JSONArray())
                    .put("rewards", new JSONObject().put("enrolled", false))
                    .put("trips", new JSONObject().put("flights", new JSONArray()).put("hotels", new JSONArray())
                            .put("cars", new JSONArray()))
                    .put("tripDetails", new JSONObject());
            ACCOUNTS.put(email, member);
            ok(exchange, session(email));
        }
    }

    private static void signIn(HttpExchange exchange, JSONObject form) throws IOException, JSONException {
        JSONObject member = ACCOUNTS.get(form.optString("UserName").trim().toLowerCase());
        if (form.optString("recaptchaToken").isEmpty()) {
            refuse(exchange, 400, "Please confirm that you are not a robot.");
        } else if (member == null || !member.getString("password").equals(form.optString("Password"))) {
            refuse(exchange, 401, "The e-mail or password is incorrect.");
        } else {
            ok(exchange, session(member.getString("email")));
        }
    }

    /** A reset e-mail goes only to an account that exists. */
    private static void recover(HttpExchange exchange, JSONObject form) throws IOException, JSONException {
        if (account(form.optString("email").trim()) == null) {
            refuse(exchange, 404, "We could not find an account with this e-mail.");
        } else {
            ok(exchange, new JSONObject().put("Message", "sent"));
        }
    }

    private static void changePassword(HttpExchange exchange, JSONObject member, JSONObject form)
            throws IOException, JSONException {
        if (!member.getString("password").equals(form.optString("Password"))) {
            refuse(exchange, 400, "Your current password is incorrect.");
        } else {
            member.put("password", form.getString("NewPassword"));
            ok(exchange, new JSONObject());
        }
    }

    /** Adds or (with an id it has) replaces a card; a new number must pass the Luhn check. */
    private static void saveCard(HttpExchange exchange, JSONObject member, JSONObject form)
            throws IOException, JSONException {
        JSONArray cards = member.getJSONArray("cards");
        String id = form.optString("cardId");
        JSONObject old = null;
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i).getString("CardId").equals(id)) {
                old = cards.getJSONObject(i);
            }
        }
        String number = form.optString("creditCardNumber");
        if (old != null && (number.isEmpty() || number.contains("*"))) {
            number = old.getString("CardNumber");
        } else if (!luhn(number)) {
            refuse(exchange, 400, "The card number is not valid.");
            return;
        }
        String[] expiry = form.optString("creditCardExpiryDate", "01/30").split("/");
        JSONObject card = new JSONObject().put("CardId", old != null ? id : "card-" + UUID.randomUUID())
                .put("CardNumber", number).put("FirstName", form.optString("creditCardHolderFirstName"))
                .put("LastName", form.optString("creditCardHolderLastName")).put("CardType", form.optString("creditCardTypeName"))
                .put("CardNickName", form.optString("creditCardAliasName"))
                .put("ExpiryDate", "20" + expiry[1] + "-" + expiry[0] + "-01")
                .put("IsDefault", String.valueOf(form.optBoolean("isDefaultCard")))
                .put("AddressInfo", new JSONObject().put("Street1", form.optString("billingAddress1"))
                        .put("Street2", form.optString("billingAddress2")).put("City", form.optString("billingCity"))
                        .put("StateCode", form.optString("billingState")).put("Zip", form.optString("billingZip"))
                        .put("Country", form.optString("billingCountry")).put("Landline", form.optString("billingPhoneNo")));
        if (old != null) {
            remove(cards, "CardId", id);
        }
        cards.put(card);
        ok(exchange, maskedCards(member));
    }

    private static JSONArray maskedCards(JSONObject member) throws JSONException {
        JSONArray cards = member.getJSONArray("cards");
        JSONArray masked = new JSONArray();
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = new JSONObject(cards.getJSONObject(i).toString());
            String number = card.getString("CardNumber");
            card.put("CardNumber", number.replaceAll("\\d(?=\\d{4})", "*"));
            masked.put(card);
        }
        return masked;
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return sum % 10 == 0;
    }

    /** Adds the item, or replaces the one with its id; a new item gets an id. */
    private static void save(JSONArray list, String idKey, String idPrefix, JSONObject item) throws JSONException {
        String id = item.optString(idKey);
        if (id.isEmpty()) {
            item.put(idKey, idPrefix + UUID.randomUUID());
        } else {
            remove(list, idKey, id);
        }
        list.put(item);
    }

    private static void remove(JSONArray list, String idKey, String id) throws JSONException {
        for (int i = list.length() - 1; i >= 0; i--) {
            if (list.getJSONObject(i).optString(idKey).equals(id)) {
                list.remove(i);
            }
        }
    }

    private static JSONObject session(String email) throws JSONException {
        String token = "session-" + UUID.randomUUID();
        SESSIONS.put(token, email);
        return new JSONObject().put("SessionToken", token).put("PersonGuid", "person-" + email.hashCode());
    }

    private static JSONObject member(HttpExchange exchange) {
        String email = SESSIONS.get(String.valueOf(exchange.getRequestHeaders().getFirst("SessionToken")));
        return email != null ? ACCOUNTS.get(email) : null;
    }

    private static void ok(HttpExchange exchange, Object json) throws IOException {
        BackendServer.reply(exchange, 200, "application/json", json.toString());
    }

    private static void refuse(HttpExchange exchange, int status, String message) throws IOException {
        BackendServer.reply(exchange, status, "application/json", "{\"Message\":" + JSONObject.quote(message) + "}");
    }

    private static String data() throws IOException {
        try (InputStream in = BelneniaAccountApi.class.getResourceAsStream("/backend/belnenia-account.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return BackendServer.fromToday(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }
}
