// Stand-in for the app's backends (ATG adapter with its gift registries, Apigee orders, TurnTo reviews, the Ktor
// PDP/bag/media routes, credit): one local HTTP server on its own small catalogue. start() points the clients at it
// through system properties.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public final class LocalBackend {

    private static LocalBackend running;
    private static int port;   // a free one at first; a start after stop() binds it again, the port the app's clients hold

    /** Starts the server once (127.0.0.1, free port) and sets atg.url, apigee.*, turnto.url, credit.url to it on each call. */
    public static synchronized LocalBackend start() {
        if (running == null) {
            try {
                running = new LocalBackend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        {   // on every start: a Robolectric sandbox of its own (another graphics mode) has its own server, which set them to its port
            String base = running.url();
            System.setProperty("atg.url", base + "atg/");
            System.setProperty("apigee.url", base + "apigee/");
            System.setProperty("apigee.personalshopper.url", base + "apigee/");
            System.setProperty("apigee.invoice.url", base + "apigee/");
            System.setProperty("turnto.url", base + "turnto/");
            System.setProperty("credit.url", base + "credit/");
            System.setProperty("zaldenex.url", base.substring(0, base.length() - 1));   // an origin: the size-advice service
        }
        return running;
    }

    // ---- data: categories, products, variants (sku, color, size, list price, promo price, stock) ----
    static final String[][] CATEGORIES = {
            {"cat1000", "Ropa", ""}, {"cat1010", "Camisas", "cat1000"}, {"cat1020", "Pantalones", "cat1000"},
            {"cat2000", "Hogar", ""}, {"cat2010", "Cocina", "cat2000"}};
    static final String[][] PRODUCTS = {
            {"1001", "Camisa Oxford", "Norte", "cat1010", "Camisa de algodón de manga larga"},
            {"1002", "Camisa de lino", "Costa", "cat1010", "Camisa fresca de lino"},
            {"1003", "Pantalón chino", "Norte", "cat1020", "Pantalón de gabardina"},
            {"2001", "Sartén antiadherente", "Cocina Plus", "cat2010", "Sartén de aluminio de 28 cm"},
            {"2002", "Juego de cuchillos", "Cocina Plus", "cat2010", "Cinco cuchillos de acero"},
            {"2003", "Batidora de mano", "Hogar Max", "cat2010", "Batidora de cinco velocidades"},
            {"1004", "Botas vaqueras", "Norte", "cat1000", "Botas de piel con tu nombre bordado"}};
    static final Object[][] VARIANTS = {
            {"100101", "1001", "Azul", "M", 599.0, 499.0, 5}, {"100102", "1001", "Blanco", "L", 599.0, 499.0, 4},
            {"100201", "1002", "Beige", "M", 799.0, 799.0, 3}, {"100301", "1003", "Caqui", "32", 899.0, 699.0, 30},
            {"200101", "2001", "Negro", "28 cm", 450.0, 450.0, 15}, {"200201", "2002", "Acero", "5 pzas", 1299.0, 999.0, 2},
            {"200301", "2003", "Blanco", "Única", 1099.0, 1099.0, 30}, {"100401", "1004", "Café", "26", 1899.0, 1899.0, 10}};
    static final String[][] CUSTOM = {{"1004", "1"}};   // min-pieces rules (url_min_pieces): a product the customer personalizes, its minimum pieces
    static final String[][] SERVICES = {{"2003", "Conexión/Demostración CS", "CONEXION",   // after-sale services: product, name, type, policy
            "<p>Un técnico te muestra en tu domicilio cómo usar tu batidora.</p>"}};
    static final String[][] COLLECTIONS = {{"gid100", "Set de cocina", "Collection", "2001", "2002"}};   // product groups: id, name, type, product ids
    static final String[][] INSTALL = {   // installation services (the page's "Ver servicios de instalación"): product id, warrantyService, comfortService, policies, warrantyPolicies, deliveryPolicy
            {"2003", "si", "demostración", "Un técnico te enseña en tu domicilio a usar tu batidora.",
                    "Amplía un año la garantía de tu batidora.", "Te la llevamos a tu domicilio el día que elijas."}};
    static final String[][] DELIVERY = {   // product id, estimated delivery, promotion of its skus
            {"2002", "Recíbelo de 2 a 4 días hábiles", "3 meses sin intereses con tarjetas participantes"}};
    static final Map<String, String[][]> SIZE_GUIDES = Map.of("cat1010",   // a category's size guide: size, chest (cm)
            new String[][]{{"S", "88-94"}, {"M", "95-101"}, {"L", "102-108"}});
    static final Object[][] OFFERS = {   // marketplace offers: sku, seller id, seller, seller rating, reviews, list price, promo price
            {"200301", "sl1", "Casa Bonita", 4.5, 12, 1199.0, 1099.0}, {"200301", "sl2", "Mundo Cocina", 4.0, 3, 1199.0, 1149.0}};

    static final String[][] STORES = {   // name, state id, state, city, postal code, latitude, longitude, type, state in the stock (ITR) service
            {"Centro", "09", "Ciudad de México", "Cuauhtémoc", "06000", "19.4326", "-99.1332", "LP", "CDMX/ZONA METROPOLITANA"},
            {"Perisur", "09", "Ciudad de México", "Coyoacán", "04500", "19.3046", "-99.1903", "LP", "CDMX/ZONA METROPOLITANA"},
            {"Galerías Guadalajara", "14", "Jalisco", "Zapopan", "45040", "20.6767", "-103.4170", "LP", "JALISCO"},
            {"Bodega Zapopan", "14", "Jalisco", "Zapopan", "45100", "20.7000", "-103.4000", "WS", "JALISCO"}};
    static final Object[][] STORE_STOCK = {   // pieces in a store: store, sku, pieces (a store without a row has none)
            {"Centro", "200201", 4}, {"Galerías Guadalajara", "200201", 1}};
    static final String[][] POSTAL_CODES = {   // postal code, state id, state, municipality id, municipality, neighbourhood id, neighbourhood
            {"06600", "09", "Ciudad de México", "015", "Cuauhtémoc", "0660001", "Juárez"},
            {"01000", "09", "Ciudad de México", "010", "Álvaro Obregón", "0100001", "San Ángel"},
            {"45040", "14", "Jalisco", "120", "Zapopan", "4504001", "Jardines de los Arcos"}};

    final Map<String, Integer> stock = new HashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();         // profileId -> user
    final Map<String, List<JsonObject>> addresses = new HashMap<>();     // profileId -> addresses
    final Map<String, List<JsonObject>> cards = new HashMap<>();         // profileId -> saved cards
    final List<JsonObject> invoices = new ArrayList<>();                 // e-invoices (CFDI) issued, by receiver RFC
    final Map<String, String> marketplaceInvoices = new HashMap<>();     // marketplace orders invoiced: order number -> folio
    final List<JsonObject> taxData = new ArrayList<>();                  // customers' saved tax data (RFC, regime, postal code)
    final Map<String, List<JsonObject>> phones = new HashMap<>();        // profileId -> phone numbers registered for airtime
    final Map<String, Session> sessions = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>();
    {   // one published review of the Oxford shirt
        reviews.add(new Gson().fromJson("{\"id\":1,\"sku\":\"100101\",\"rating\":4.0,\"title\":\"Buena camisa\","
                + "\"text\":\"La tela es gruesa y el corte es cómodo\",\"textLength\":38,\"published\":true,\"upVotes\":0,\"downVotes\":0,"
                + "\"inappropriateFlag\":false,\"reviewedDate\":\"2026-11-02\",\"dateCreated\":\"2026-11-02\",\"user\":{\"firstName\":\"Luis\",\"lastName\":\"Pérez\",\"emailAddress\":\"luis.perez@correo.mx\"},"
                + "\"catalogItems\":[{\"sku\":\"100101\",\"title\":\"Camisa Oxford\"}]}", JsonObject.class));
    }
    final Set<String> reviewTokens = new LinkedHashSet<>();
    final Map<Integer, double[]> creditBalances = new LinkedHashMap<>();  // credit card id -> {balance, credit limit}
    final Map<Integer, List<JsonObject>> transactions = new HashMap<>();  // credit card id -> movements
    final List<JsonObject> debitCards = new ArrayList<>();
    final Map<String, JsonObject> payments = new HashMap<>();
    final Map<Integer, List<JsonObject>> speiAccounts = new HashMap<>();  // credit card id -> SPEI accounts paid out to
    final Map<Integer, JsonObject> flexPlans = new HashMap<>();           // credit card id -> flexible-payments plan
    final Map<String, String> vouchers = new HashMap<>();                 // tracking key -> voucher (Base64 PDF)
    final Map<Integer, double[]> cardWallets = new HashMap<>();           // credit card id -> {its wallet balance}
    final double[] digitalWallet = {150.00};                              // the user's digital wallet (MED) balance
    final Map<Integer, String> nips = new HashMap<>();                    // credit card id -> its NIP
    final Set<Integer> lockedCards = new LinkedHashSet<>();              // credit cards turned off by the user
    final Map<Integer, Double> lineOffers = new HashMap<>();             // credit card id -> credit limit offered
    final Map<String, String> campaignAnswers = new HashMap<>();         // "card id/campaign" offered (CAMPAIGN_OFFERS) -> the answer sent
    final Map<Integer, String[]> cardColors = new HashMap<>();           // credit card id -> its chosen design (CARD_COLORS row)
    final Map<String, JsonObject> cardApplications = new HashMap<>();   // email -> the customer's card application
    final Map<String, String> creditSessions = new HashMap<>();          // credit session id -> the profile it was opened for
    String signedIn;   // the profile last signed in on the app: the credit calls carry no shop cookie, their session is opened for it
    final Set<Integer> cardsValidated = new LinkedHashSet<>();               // first touch: card data checked, device not yet trusted
    final Map<Integer, String> trustedDevices = new HashMap<>();         // credit card id -> the device trusted on first touch
    final Map<String, JsonObject> otps = new LinkedHashMap<>();          // identifier -> one-time code sent: code, card, contact, tries
    final Map<String, String> giftOtpTokens = new HashMap<>();           // gift registries' security check: token -> the profile it was issued to
    final Map<String, JsonObject> giftOtpUsers = new HashMap<>();        // profile -> its security-check user: names, email, device token
    final List<JsonObject> registries = new ArrayList<>();               // gift registries: owners, address, gifts
    final List<String[]> guests = new ArrayList<>(Arrays.asList(GUESTS)); // registry guests, as GUESTS, with those the owners add
    final List<String[]> groups = new ArrayList<>();                     // registry guest groups the owners add: event id, name
    final List<String[]> tables = new ArrayList<>();                     // registry tables: event id, table id, name, type code, seats
    final Set<String> fitTokens = new LinkedHashSet<>();                 // size-advice (ZaldeNex) user tokens issued
    final List<JsonObject> fitOrders = new ArrayList<>();                // orders tracked by the size-advice service
    private int seq = 100;
    private final HttpServer server;
    private final Gson gson = new Gson();

    static final class Session {
        String profileId;
        String paymentMethod = "Tarjeta de crédito";
        String lastOrderId;
        String deliveryNickname;    // the delivery address chosen in checkout (checkout/deliveryAddress)
        JsonObject favoriteStore;   // storeName, id, cp
        final Map<String, String[]> bag = new LinkedHashMap<>();   // commerceItemId -> {sku, quantity}
        String coupon;                                             // the claimed coupon code
        final Map<String, String> saved = new LinkedHashMap<>();   // savedItemId -> sku (saved for later)
        final Map<String, String> wraps = new HashMap<>();         // commerceItemId -> gift wrap message
        final Map<String, String> notes = new HashMap<>();         // commerceItemId -> the celebrated's message (a registry's line)
        final Map<String, String> gifts = new HashMap<>();         // commerceItemId -> the sku of the gift with purchase chosen with it
        final List<String> viewed = new ArrayList<>();            // product ids whose page was opened, newest first
    }

    static final Map<String, Double> COUPONS = Map.of("ZALTA100", 100.0);   // coupon code -> amount off the bag

    public LocalBackend() throws IOException {
        for (Object[] v : VARIANTS) stock.put((String) v[0], (Integer) v[6]);
        JsonObject ana = new JsonObject();
        ana.addProperty("profileId", "p100");
        ana.addProperty("emailId", "ana@correo.mx");
        ana.addProperty("password", "Secreta1");
        ana.addProperty("firstName", "Ana");
        ana.addProperty("lastName", "López");
        ana.addProperty("maternalName", "Ruiz");
        ana.addProperty("token", "tok-ana");
        ana.addProperty("gender", "F");
        ana.addProperty("birthday", "1990-05-12");
        users.put("p100", ana);
        JsonObject luis = new JsonObject();  // a second customer, with no addresses yet (two saved cards, a delivered order)
        luis.addProperty("profileId", "p101");
        luis.addProperty("emailId", "luis@correo.mx");
        luis.addProperty("password", "Secreto2");
        luis.addProperty("firstName", "Luis");
        luis.addProperty("lastName", "Pérez");
        luis.addProperty("token", "tok-luis");
        luis.addProperty("maternalName", "Salas");
        luis.addProperty("gender", "M");
        luis.addProperty("birthday", "1985-11-20");
        users.put("p101", luis);
        JsonObject marta = new JsonObject();  // a third customer, for the address form's own list
        marta.addProperty("profileId", "p102");
        marta.addProperty("emailId", "marta@correo.mx");
        marta.addProperty("password", "Secreta3");
        marta.addProperty("firstName", "Marta");
        marta.addProperty("lastName", "Ríos");
        marta.addProperty("token", "tok-marta");
        marta.addProperty("maternalName", "Díaz");
        marta.addProperty("gender", "F");
        marta.addProperty("birthday", "1992-02-14");
        users.put("p102", marta);
        JsonObject sofia = new JsonObject();  // a fourth customer, with a card application offered a lower limit like Luis's
        sofia.addProperty("profileId", "p103");
        sofia.addProperty("emailId", "sofia@correo.mx");
        sofia.addProperty("password", "Secreta4");
        sofia.addProperty("firstName", "Sofía");
        sofia.addProperty("lastName", "Ramos");
        sofia.addProperty("token", "tok-sofia");
        sofia.addProperty("maternalName", "Vega");
        sofia.addProperty("gender", "F");
        sofia.addProperty("birthday", "1995-07-03");
        users.put("p103", sofia);
        JsonObject jorge = new JsonObject();  // a fifth customer, with two store cards of his own (the landing's card deletion)
        jorge.addProperty("profileId", "p104");
        jorge.addProperty("emailId", "jorge@correo.mx");
        jorge.addProperty("password", "Secreto5");
        jorge.addProperty("firstName", "Jorge");
        jorge.addProperty("lastName", "Núñez");
        jorge.addProperty("token", "tok-jorge");
        jorge.addProperty("maternalName", "Gil");
        jorge.addProperty("gender", "M");
        jorge.addProperty("birthday", "1988-09-30");
        users.put("p104", jorge);
        invoices.add(invoice("LORA900512AB1", "ana@correo.mx", "20/11/2026", "A", "1001", 549.0));
        phones.put("p100", new ArrayList<>(List.of(JsonParser.parseString("{\"phoneId\":\"ph1\",\"phoneNumber\":\"5512345678\","
                + "\"ownerName\":\"Ana\",\"phoneCarrier\":\"telcel\",\"defaultSku\":\"TEL100\",\"planType\":\"amigo\"}").getAsJsonObject())));
        taxData.add(JsonParser.parseString("{\"idClient\":\"cl1\",\"rfc\":\"LORA900512AB1\",\"firstName\":\"Ana\",\"secondName\":\"\","
                + "\"paternalName\":\"López\",\"maternalName\":\"Ruiz\",\"postalCode\":\"06000\",\"email\":\"ana@correo.mx\","
                + "\"regime\":\"612\",\"date\":\"2026-11-20\"}").getAsJsonObject());
        cards.put("p100", new ArrayList<>(List.of(card("cc1", "visa", "4111111111111111", "VISA-1111"),
                card("cc2", "masterCard", "5555555555554444", "MC-4444"))));
        for (JsonObject k : cards.get("p100")) k.add("billingAddress", billingAddress("Ana López", POSTAL_CODES[1], "Reforma", "1"));
        JsonObject martaCard = card("cc3", "visa", "4000000000000002", "Compras");
        martaCard.add("billingAddress", JsonParser.parseString("{\"firstName\":\"Marta Ríos\",\"country\":\"México\",\"postalCode\":\"06600\","
                + "\"state\":\"Ciudad de México\",\"stateId\":\"09\",\"settlement\":\"Cuauhtémoc\",\"settlementId\":\"015\","
                + "\"neighborhood\":\"Juárez\",\"neighborhoodId\":\"0660001\",\"street\":\"Havre\",\"exteriorNumber\":\"15\",\"city\":\"Ciudad de México\"}"));
        JsonObject martaGiftsCard = card("cc6", "masterCard", "5200828282828210", "Regalos");
        martaGiftsCard.add("billingAddress", martaCard.get("billingAddress").deepCopy());
        cards.put("p102", new ArrayList<>(List.of(martaCard, martaGiftsCard)));
        cards.put("p101", new ArrayList<>(List.of(card("cc4", "visa", "4242424242424242", "Personal"), card("cc5", "masterCard", "5105105105105100", "Trabajo"))));
        for (JsonObject k : cards.get("p101")) k.add("billingAddress", billingAddress("Luis Pérez", POSTAL_CODES[2], "Av. Patria", "200"));
        JsonObject delivered = JsonParser.parseString("{\"orderId\":\"ORD90\",\"profileId\":\"p101\",\"email\":\"luis@correo.mx\","   // Luis's hand mixer, delivered
                + "\"date\":\"02/11/2026\",\"year\":\"2026\",\"status\":\"Entregado\",\"channel\":\"online\",\"payment\":\"Tarjeta de crédito\","
                + "\"address\":{\"nickName\":\"Casa\",\"address1\":\"Havre 15\",\"postalCode\":\"06600\"},\"lines\":[[\"200301\",1]]}").getAsJsonObject();
        delivered.add("card", cards.get("p101").get(0).deepCopy());
        double[] paid = totals(List.<String[]>of(new String[]{"200301", "1"}));
        delivered.addProperty("total", paid[1] + paid[2]);
        orders.add(delivered);
        orders.add(JsonParser.parseString("{\"orderId\":\"ORD91\",\"profileId\":\"p100\",\"email\":\"ana@correo.mx\",\"openingGiftOf\":\"50001\","   // her wedding registry's opening gift, on its way to the store
                + "\"date\":\"05/12/2026\",\"year\":\"2026\",\"status\":\"En camino\",\"channel\":\"online\",\"payment\":\"Regalo de apertura\",\"total\":0,"
                + "\"address\":{\"nickName\":\"Tienda Perisur\",\"address1\":\"Perisur\",\"postalCode\":\"04500\"},\"lines\":[[\"200301\",1]]}").getAsJsonObject());
        creditBalances.put(1, new double[]{3250.50, 20000.00});
        transactions.put(1, new ArrayList<>(List.of(movement("PURCHASE", "Tienda Centro", 3250.50, "1234"))));
        cardWallets.put(1, new double[]{320.75});
        speiAccounts.put(1, new ArrayList<>(List.of(speiAccount("002180012345678903", ""), speiAccount("014180098765432107", ""))));  // paid out to before
        creditBalances.put(2, new double[]{980.00, 12000.00});   // her second card, a cashback one in black
        transactions.put(2, new ArrayList<>(List.of(movement("PURCHASE", "Tienda Norte", 980.00, "5678"))));
        cardColors.put(2, CARD_COLORS[1]);
        lineOffers.put(1, 26000.00);
        trustedDevices.put(1, "");  // her first two cards were enrolled on another device
        trustedDevices.put(2, "");
        creditBalances.put(3, new double[]{410.00, 8000.00});   // her new card, not yet enrolled: first touch enrols it
        transactions.put(3, new ArrayList<>(List.of(movement("PURCHASE", "Tienda Sur", 410.00, "9012"))));
        creditBalances.put(4, new double[]{150.00, 10000.00});   // Jorge's two cards
        transactions.put(4, new ArrayList<>(List.of(movement("PURCHASE", "Tienda Centro", 150.00, "4321"))));
        creditBalances.put(5, new double[]{0.00, 9000.00});
        transactions.put(5, new ArrayList<>());
        cardApplications.put("luis@correo.mx", JsonParser.parseString("{\"type\":\"ApplicationRequest\",\"applicationNumber\":\"SOL-3001\","
                + "\"folioNumber\":\"3001\",\"product\":\"Zaltavan VISA\",\"custName\":\"LUIS\",\"lastNameFather\":\"PÉREZ\",\"lastNameMother\":\"SALAS\","
                + "\"email\":\"luis@correo.mx\",\"activeApplyOnlineFlg\":\"true\",\"validateScreenFlow\":\"CP\",\"appStatusCode\":\"1\","
                + "\"appStatus\":\"APM_Respuesta_Downsell\",\"creditLimit\":\"8000.00\",\"interviewId\":\"64f1c0a2b7d3e95a10c4f2b8\","
                + "\"tokenIncode\":\"incode-luis\"}").getAsJsonObject());  // his application, past the card colour (CP): offered a lower limit
        cardApplications.put("sofia@correo.mx", JsonParser.parseString("{\"type\":\"ApplicationRequest\",\"applicationNumber\":\"SOL-3002\","
                + "\"folioNumber\":\"3002\",\"product\":\"Zaltavan VISA\",\"custName\":\"SOFÍA\",\"lastNameFather\":\"RAMOS\",\"lastNameMother\":\"VEGA\","
                + "\"email\":\"sofia@correo.mx\",\"activeApplyOnlineFlg\":\"true\",\"validateScreenFlow\":\"CP\",\"appStatusCode\":\"1\","
                + "\"appStatus\":\"APM_Respuesta_Downsell\",\"creditLimit\":\"6000.00\",\"interviewId\":\"64f1c0a2b7d3e95a10c4f2c9\","
                + "\"tokenIncode\":\"incode-sofia\"}").getAsJsonObject());  // hers, at the same step
        registries.add(registry("50001", "Boda Ana y Luis", "Boda", "2027/05/22", "p100",
                new String[][]{{"Ana", "López", "Ruiz"}, {"Luis", "Pérez", "Gómez"}},
                new Object[][]{{"200101", 2, false}, {"200201", 1, true}, {"100201", 2, false}}));
        registries.add(registry("50002", "Baby shower de Carmen", "Baby Shower", "2027/03/10", "",
                new String[][]{{"Carmen", "Díaz", "Mora"}}, new Object[][]{{"100101", 1, false}}));
        registries.add(registry("50003", "Cumpleaños de Mateo", "Cumpleaños", "2027/08/15", "p100",
                new String[][]{{"Mateo", "Soto", "López"}}, new Object[][]{{"200101", 1, false}}));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        port = server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        synchronized (LocalBackend.class) {
            if (running == this) running = null;
        }
    }

    // ---- HTTP plumbing ----
    static final class Call {
        String method, path, sid;
        boolean newSession;
        final Map<String, String> p = new HashMap<>();
        JsonElement body;
        HttpExchange ex;
        int code = 200;
        byte[] raw;   // a non-JSON answer (a statement PDF), sent as is
        String rawType = "application/pdf";
    }

    private void handle(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.ex = ex;
        c.method = ex.getRequestMethod();
        c.path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery(), c.p);
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (raw.startsWith("{") || raw.startsWith("[")) {
            c.body = JsonParser.parseString(raw);
            if (c.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : c.body.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) c.p.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else {
            parseForm(raw, c.p);
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1])) c.sid = kv[1];
            }
        }
        JsonElement out;
        synchronized (this) {
            if (c.sid == null) {
                c.sid = UUID.randomUUID().toString();
                c.newSession = true;
                sessions.put(c.sid, new Session());
            }
            try {
                if (c.path.startsWith("/atg/")) out = atg(c, c.path.substring(5));
                else if (c.path.startsWith("/apigee/")) out = apigee(c, c.path.substring(8));
                else if (c.path.startsWith("/turnto/")) out = turnTo(c, c.path.substring(8));
                else if (c.path.startsWith("/credit/mw/credit/v1/")) out = credit(c, c.path.substring(21));
                else if (c.path.startsWith("/mw/credit/v1/")) out = credit(c, c.path.substring(14));  // root-relative (@GET("/mw/..."))
                else if (c.path.startsWith("/profile/public/v3/") || c.path.startsWith("/tfp-widgets/")) out = fitAdvice(c);
                else out = null;
            } catch (RuntimeException e) {
                c.code = 400;
                out = status(1, "Bad Request", String.valueOf(e.getMessage()));
            }
        }
        if (out == null) {
            c.code = 404;
            out = status(1, "Not Found", "Ruta no disponible: " + c.path);
        }
        byte[] bytes = c.raw != null ? c.raw : gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", c.raw != null ? c.rawType : "application/json; charset=UTF-8");
        if (c.newSession) ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + c.sid + "; Path=/");
        ex.sendResponseHeaders(c.code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    static JsonObject status(int code, String status, String description) {
        JsonObject s = new JsonObject();
        s.addProperty("statusCode", code);
        s.addProperty("status", status);
        if (description != null) s.addProperty("errorDescription", description);
        JsonObject o = new JsonObject();
        o.add("status", s);
        return o;
    }

    static JsonObject ok() {
        return status(0, "OK", null);
    }

    private JsonObject fail(Call c, int http, int code, String status, String description) {
        c.code = http;
        return status(code, status, description);
    }

    /** The signed-in profile: the session's, else a Bearer token's, else null. */
    private JsonObject user(Call c) {
        String pid = sessions.get(c.sid).profileId;
        if (pid != null) return users.get(pid);
        String auth = c.ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? tokenOwner(auth.substring(7)) : null;
    }

    /** The user an access token names: the user's own token, or an Auth0 JWT whose "sub" is the profile id. */
    private JsonObject tokenOwner(String token) {
        if (token == null) return null;
        for (JsonObject u : users.values()) if (u.get("token").getAsString().equals(token)) return u;
        String[] jwt = token.split("\\.");
        if (jwt.length != 3) return null;
        JsonElement sub = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8))
                .getAsJsonObject().get("sub");
        return sub == null ? null : users.get(sub.getAsString());
    }

    // ---- catalogue helpers ----
    static String[] product(String id) {
        for (String[] p : PRODUCTS) if (p[0].equals(id)) return p;
        return null;
    }

    /** The product of a variant sku, or the id itself when it names a product. */
    static String productOf(String sku) {
        Object[] v = variant(sku);
        return v != null ? (String) v[1] : product(sku) != null ? sku : null;
    }

    static Object[] variant(String sku) {
        for (Object[] v : VARIANTS) if (v[0].equals(sku)) return v;
        return null;
    }

    static List<Object[]> variantsOf(String productId) {
        List<Object[]> l = new ArrayList<>();
        for (Object[] v : VARIANTS) if (v[1].equals(productId)) l.add(v);
        return l;
    }

    /** A store's pieces of a sku (STORE_STOCK; none without a row). */
    static int storePieces(String store, String sku) {
        return Arrays.stream(STORE_STOCK).filter(r -> r[0].equals(store) && r[1].equals(sku)).mapToInt(r -> (Integer) r[2]).sum();
    }

    static String image(String sku) {
        return "https://img.local/" + sku + ".jpg";
    }

    static boolean inCategory(String[] p, String categoryId) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(p[3])) return c[0].equals(categoryId) || c[2].equals(categoryId);
        }
        return false;
    }

    private JsonObject rating(String productId) {
        double sum = 0;
        int n = 0;
        for (JsonObject r : reviews) {
            if (productId.equals(productOf(r.get("sku").getAsString()))) {
                sum += r.get("rating").getAsDouble();
                n++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("avg", n == 0 ? 0 : sum / n);
        o.addProperty("count", n);
        return o;
    }

    // ---- ATG adapter routes ----
    private JsonElement atg(Call c, String route) {
        Session s = sessions.get(c.sid);
        if (route.equals("v2/gifttable/accountstate/ReAuthenticateUser")) return reAuthenticate(c);
        if (route.contains("gifttable/") || route.equals("v2/checkout/add-gift-to-bag") || route.equals("v2/checkout/associate-product-to-event")
                || route.equals("checkout/get-product-gift-list")) return giftRegistry(c, route);
        if (route.startsWith("v4/blp/")) return brandLanding(c, route.substring(7));
        if (route.startsWith("shipping/clickncollect/states")) {   // click-and-collect: states with stores (not warehouses), a state's stores
            JsonArray list = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (String[] st : STORES) {
                if (st[7].equals("WS")) continue;
                if (route.equals("shipping/clickncollect/states/" + st[1] + "/stores")) list.add(cncStore(st, false));
                if (!route.endsWith("/stores") && seen.add(st[1])) {
                    JsonObject state = new JsonObject();
                    state.addProperty("stateId", st[1]);
                    state.addProperty("stateName", st[2]);
                    list.add(state);
                }
            }
            JsonObject o = ok();
            o.add(route.endsWith("/stores") ? "stores" : "statesInfo", list);
            return o;
        }
        switch (route) {
            case "minPieces": {   // the min-pieces rules (a bare list): products to personalize (custom), their minimum and maximum pieces
                JsonArray l = new JsonArray();
                for (String[] r : CUSTOM) {
                    JsonObject o = new JsonObject();
                    o.addProperty("sku", r[0]);
                    o.addProperty("custom", true);
                    o.addProperty("minimunAmount", Integer.parseInt(r[1]));
                    o.addProperty("maxPieces", 0);
                    o.addProperty("image", image((String) variantsOf(r[0]).get(0)[0]));
                    l.add(o);
                }
                return l;
            }
            case "endeca-home": case "v3/endeca-home": return home();
            case "v2/endeca-home/products": return viewedProducts(c.p.getOrDefault("recently-viewed-products", ""));
            case "menulevel": return menu(c.p.get("category-id"));
            case "v3/plp/": case "v4/plp/sf": case "v9/plp/sf": case "v1/plp/encrypted": return search(c.p);
            case "v3/pdp":
                if (product(c.p.getOrDefault("productId", "")) != null) { s.viewed.remove(c.p.get("productId")); s.viewed.add(0, c.p.get("productId")); }
                return pdp(c, c.p.get("productId"));
            case "v2/recently-view": return recentlyViewed(s.viewed);
            case "itr/status": case "itr/statusMP": {   // stock of skus ("sku" or "sku:offer", a marketplace offer's): few pieces left from 3 down
                JsonArray l = new JsonArray();
                for (String sku : c.p.getOrDefault("sku-list", "").split(",")) {
                    Integer left = stock.get(sku.split(":")[0]);
                    if (left == null) continue;
                    JsonObject st = new JsonObject();
                    st.addProperty("skuId", sku.split(":")[0]);
                    st.addProperty("quantity", left);
                    st.addProperty("stockStatus", left == 0 ? "OUT_OF_STOCK" : left <= 3 ? "IN_STOCK_THRESHOLD" : "IN_STOCK");
                    l.add(st);
                }
                JsonObject o = ok();
                o.add("itrStatuses", l);
                return o;
            }
            case "v2/marketplace/pdp/getSellersOfferDetailsPdp": return sellersOffers(c.p.getOrDefault("skuId", ""));
            case "v1/media": case "bazaarvoice/v1/media": return media(c.p.getOrDefault("filter", "").replace("productId:", ""));
            case "v3/checkout/shopping-bag": return bag(s);
            case "checkout/order-items": {   // the bag's skus (the product page reads them before adding a product with its gift)
                JsonObject o = ok();
                JsonArray items = new JsonArray();
                for (String[] l : s.bag.values()) items.add(l[0]);
                o.addProperty("orderID", "o" + Math.abs(s.hashCode()));
                o.add("items", items);
                return o;
            }
            case "v1/edd-details/add-multple-items-edd": return edd(c);
            case "shoppingBagItemsCount": {
                JsonObject o = ok();
                o.addProperty("productsAdded", s.bag.values().stream().mapToInt(l -> Integer.parseInt(l[1])).sum());
                return o;
            }
            case "addItemToShoppingBag": {
                String err = add(s, c.p.getOrDefault("sku", c.p.get("skuId")), intOf(c.p.get("quantity"), 1));
                return err == null ? ok() : fail(c, 200, 1, "Error", err);
            }
            case "add-multple-items-to-shopping-bag": case "v4/checkout/startCheckoutExpress": return addMany(c, s);   // buy now: into the bag the express checkout pays
            case "modifyItemInShoppingBag": {
                String[] line = s.bag.get(c.p.get("commerceId"));
                if (line == null) return fail(c, 200, 1, "Error", "El artículo no está en tu bolsa");
                int q = intOf(c.p.get("quantity"), 0);
                if (q <= 0) s.bag.remove(c.p.get("commerceId"));
                else if (q > stock.get(line[0])) return fail(c, 200, 1, "Error", "Sin existencias suficientes");
                else line[1] = String.valueOf(q);
                return bag(s);
            }
            case "shoppingBag/v2/claim-coupon":
                if (!COUPONS.containsKey(c.p.get("couponCode"))) return fail(c, 200, 1, "Error", "El cupón no es válido");
                s.coupon = c.p.get("couponCode");
                return bag(s);
            case "savedForLater/move-to-saved":
                for (String id : c.p.getOrDefault("commerceIdToMove", "").split(",")) {
                    String[] line = s.bag.remove(id);
                    if (line != null) s.saved.put("si" + (seq++), line[0]);
                }
                return bag(s);
            case "savedForLater/move-from-saved": {
                String sku = s.saved.remove(c.p.get("savedProductIdToMove"));
                String err = sku == null ? "El artículo no está en tu lista" : add(s, sku, 1);
                return err == null ? bag(s) : fail(c, 200, 1, "Error", err);
            }
            case "savedForLater":   // DELETE
                s.saved.remove(c.p.get("savedProductIdToRemove"));
                return bag(s);
            case "shoppingBag/gift-wrap":
                for (String id : c.p.getOrDefault("commerceItemIds", "").split(",")) {
                    if (s.bag.containsKey(id)) s.wraps.put(id, "true".equals(c.p.get("giftWrapRequired")) ? c.p.getOrDefault("giftWrapMessage", "") : "");
                    if (s.bag.containsKey(id) && c.p.containsKey("giftMessage")) s.notes.put(id, c.p.get("giftMessage"));   // the celebrated's message, edited
                }
                return ok();
            case "v2/account/login": case "v3/account/login": case "v4/account/login": case "v5/account/login":
                return login(c, s);
            case "account/logout": sessions.remove(c.sid); return ok();   // the next call starts a new session (empty bag)
            case "v4/account/vinculateUserAuth0": {   // links a legacy account (tokenSecundary) to the new sign-in (tokenPrimary)
                JsonObject primary = tokenOwner(c.p.get("tokenPrimary")), legacy = tokenOwner(c.p.get("tokenSecundary"));
                if (primary == null || legacy == null || primary == legacy) return fail(c, 200, 1, "Error", "No fue posible vincular las cuentas");
                primary.addProperty("linkedProfileId", legacy.get("profileId").getAsString());
                return ok();
            }
            case "v5/system-information": {
                JsonObject o = ok();
                o.addProperty("dateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date()));
                o.addProperty("timeZone", java.util.TimeZone.getDefault().getID());
                return o;
            }
            case "static-page": {   // a store information page (/paginas/<name>): its rich content
                if (!"/paginas/envio-gratis".equals(c.p.get("page"))) return fail(c, 404, 1, "Error", "Página no encontrada");
                JsonObject o = ok();
                o.addProperty("richContent", "<h1>Envío gratis</h1><p>En compras desde $999.00 a todo México.</p>");
                return o;
            }
            case "v3/typeahead": return typeAhead(c.p.getOrDefault("searchString", ""));
            case "json-targeters/ClpCategorySelection": {   // the categories that open a landing page: none has one here
                JsonObject o = ok(), targeter = new JsonObject();
                targeter.add("resultsCategoriesCLP", new JsonArray());
                o.addProperty("targeterName", "ClpCategorySelection");
                o.add("targeter", targeter);
                return o;
            }
            case "json-targeters/lowerTabServices": case "json-targetersV2/lowerTabServices": return services();
            case "v3/pdp/recommendationCarouselService": return recommendations(c.p.getOrDefault("recommendations", ""));
            case "v3/pdp/events": {   // a product page's "add to my registry": the signed-in customer's own registries
                JsonObject u = user(c);
                JsonArray list = new JsonArray();
                for (JsonObject r : registries) if (u != null && r.get("profileId").getAsString().equals(u.get("profileId").getAsString())) list.add(eventInfo(r));
                JsonObject o = ok();
                o.addProperty("totalEvents", list.size());
                o.addProperty("defaultPostalCode", "06600");
                o.add("eventList", list);
                return o;
            }
            case "v5/configuration/get-configuration": {   // the unique client registry (RUC): this backend keeps none, so it is off
                JsonObject o = ok();
                o.add("configuration", JsonParser.parseString("{\"genericConfiguration\":{\"siteConfiguration\":"
                        + "{\"uniqueClientRegistryConfiguration\":{\"isRUCEnabled\":\"false\",\"enable\":\"false\"}}}}"));
                return o;
            }
            case "v3/credit/labels/switch": {   // the credit switches: the payment hub (hp) in its version 2, on
                JsonObject o = ok();
                o.add("data", JsonParser.parseString("{\"functionalities\":{\"hp\":{\"enabled\":true,\"version\":\"2\"}}}"));
                return o;
            }
            case "v4/profile/cartHeaderDetails": {
                JsonObject header = new JsonObject();
                header.addProperty("isLoggedIn", s.profileId != null);
                header.addProperty("cartCount", String.valueOf(s.bag.values().stream().mapToInt(l -> Integer.parseInt(l[1])).sum()));
                header.add("favoriteStore", s.favoriteStore);
                JsonObject o = ok();
                o.add("cartHeaderDetails", header);
                return o;
            }
            case "account": return register(c, s);
            case "stores/getStatesList": case "itr/states": {   // itr/states: the names the stock service uses
                JsonArray states = new JsonArray();
                Set<String> seen = new LinkedHashSet<>();
                for (String[] st : STORES) {
                    if (!seen.add(st[1])) continue;
                    JsonObject state = new JsonObject();
                    state.addProperty("stateId", st[1]);
                    state.addProperty("stateName", route.equals("itr/states") ? st[8] : st[2]);
                    states.add(state);
                }
                JsonObject o = ok();
                o.add(route.equals("itr/states") ? "states" : "statesList", states);
                return o;
            }
            case "itr/details": {   // a sku's pieces in each store (not warehouses) of a state
                JsonArray l = new JsonArray();
                for (String[] st : STORES) {
                    if (!st[8].equals(c.p.get("state-name")) || st[7].equals("WS")) continue;
                    int pieces = storePieces(st[0], c.p.get("sku"));
                    JsonObject store = new JsonObject();
                    store.addProperty("storeId", "st" + st[4]);
                    store.addProperty("storeName", st[0]);
                    store.addProperty("available", pieces > 0);
                    store.addProperty("inventoryStatus", pieces > 0 ? "disponible" : "agotado");
                    store.addProperty("numberOfPieces", pieces);
                    l.add(store);
                }
                JsonObject o = ok();
                o.addProperty("skuId", c.p.get("sku"));
                o.addProperty("productType", c.p.get("product-type"));
                o.add("storeInventoryDetails", l);
                return o;
            }
            case "stores/getStoresDetails": {
                JsonArray stores = new JsonArray();
                for (String[] st : STORES) {
                    if (!st[2].equalsIgnoreCase(c.p.getOrDefault("search-text", ""))) continue;
                    JsonObject store = new JsonObject();
                    store.addProperty("name", st[0]);
                    store.addProperty("state", st[2]);
                    store.addProperty("city", st[3]);
                    store.addProperty("postalCode", st[4]);
                    store.addProperty("latitude", st[5]);
                    store.addProperty("longitude", st[6]);
                    store.addProperty("storeType", st[7]);
                    store.addProperty("generalDetails", "<p>" + st[3] + ", C.P. " + st[4] + " Tel: 55 5000 0000 Horario: 11:00 a 21:00</p>");
                    stores.add(store);
                }
                JsonObject o = ok();
                o.add("storesDetails", stores);
                return o;
            }
            case "v4/profile/store/findStoresNear": {   // by zip code (same zip region: first digit) or by state/city name (also the stock service's state name, which the state list gives)
                String zip = c.p.getOrDefault("zipCode", ""), place = c.p.getOrDefault("stateOrCity", "");
                JsonArray found = new JsonArray();
                for (String[] st : STORES) {
                    boolean near = !zip.isEmpty() ? st[4].charAt(0) == zip.charAt(0) : st[2].equalsIgnoreCase(place) || st[3].equalsIgnoreCase(place) || st[8].equalsIgnoreCase(place);
                    if (!near || st[7].equals("WS")) continue;
                    JsonObject address = new JsonObject();
                    address.addProperty("deligationOrCity", st[3]);
                    address.addProperty("state", st[1]);
                    address.addProperty("stateName", st[2]);
                    address.addProperty("zipcode", st[4]);
                    address.addProperty("phoneNumber", "55 5000 0000");
                    JsonObject store = new JsonObject();
                    store.addProperty("storeId", "st" + st[4]);
                    store.addProperty("storeName", st[0]);
                    store.addProperty("isActive", "true");
                    store.addProperty("schedule", "11:00 a 21:00");
                    store.add("address", address);
                    store.add("location", JsonParser.parseString("{\"coordinates\":[" + st[6] + "," + st[5] + "]}"));
                    found.add(store);
                }
                JsonObject o = ok();
                o.add("data", found);
                return o;
            }
            case "v4/profile/favoriteStore": {
                for (String[] st : STORES) {
                    if (!("st" + st[4]).equals(c.p.get("favoriteStore"))) continue;
                    s.favoriteStore = new JsonObject();
                    s.favoriteStore.addProperty("storeName", st[0]);
                    s.favoriteStore.addProperty("id", "st" + st[4]);
                    s.favoriteStore.addProperty("cp", st[4]);
                    return ok();
                }
                return fail(c, 200, 1, "Error", "Tienda no encontrada");
            }
            case "v5/labels": {   // static texts: the service policies (pwa-politicas) per department and service ("<dept>_installationycitas_politicas_<type>")
                JsonArray pages = new JsonArray(), values = new JsonArray();
                if (c.p.getOrDefault("pageNames", "").contains("pwa-politicas")) {
                    for (String[] sv : SERVICES) {
                        JsonObject kv = new JsonObject();
                        kv.addProperty("key", product(sv[0])[3] + "_installationycitas_politicas_" + sv[2].toLowerCase(Locale.ROOT));
                        kv.addProperty("value", sv[3]);
                        values.add(kv);
                    }
                    JsonObject page = new JsonObject();
                    page.addProperty("pageName", "pwa-politicas");
                    page.add("keyValues", values);
                    pages.add(page);
                }
                JsonObject o = ok();
                o.add("labels", pages);
                return o;
            }
            case "collection": {   // a product group page (COLLECTIONS): its products, each with its first sku, and the price range
                for (String[] g : COLLECTIONS) {
                    if (!g[0].equals(c.p.get("collection-id"))) continue;
                    JsonObject o = ok(), images = new JsonObject(), prices = new JsonObject();
                    JsonArray products = new JsonArray();
                    double min = Double.MAX_VALUE, max = 0;
                    for (int i = 3; i < g.length; i++) {
                        Object[] v = null;
                        for (Object[] x : VARIANTS) if (v == null && x[1].equals(g[i])) v = x;
                        JsonObject p = new JsonObject(), pi = new JsonObject();
                        p.addProperty("productId", g[i]);
                        p.addProperty("displayName", product(g[i])[1]);
                        p.addProperty("defaultSku", (String) v[0]);
                        p.addProperty("defaulColorName", (String) v[2]);
                        p.addProperty("listPrice", (double) v[4]);
                        p.addProperty("salePrice", (double) v[5]);
                        p.addProperty("promoPrice", (double) v[5]);
                        p.addProperty("available", stock.get((String) v[0]) > 0);
                        p.addProperty("isHybrid", false);
                        pi.addProperty("sm", image((String) v[0]));
                        p.add("images", pi);
                        products.add(p);
                        min = Math.min(min, (double) v[5]);
                        max = Math.max(max, (double) v[5]);
                    }
                    o.addProperty("productId", g[0]);
                    o.addProperty("displayName", g[1]);
                    o.addProperty("groupType", g[2]);
                    images.addProperty("xlImage", image(products.get(0).getAsJsonObject().get("defaultSku").getAsString()));
                    o.add("images", images);
                    prices.addProperty("minimumListPrice", min);
                    prices.addProperty("maximumListPrice", max);
                    o.add("prices", prices);
                    o.add("productsInfo", products);
                    return o;
                }
                return fail(c, 200, 1, "Error", "Colección no encontrada");
            }
            case "einvoice/getAmountByBC": case "v3/einvoice/getAllRegimenesFiscales": case "v3/einvoice/getValidUsoCFDI":
            case "v3/einvoice/create-invoice": return einvoice(c, route);   // invoicing a ticket: no sign-in
            case "v2/marketplace/getConfigurationDetailsInvoice": {   // a seller's order's invoice form: its CFDI uses ("G03 - Gastos en general") and a foreign receiver's countries
                JsonArray uses = new JsonArray(), countries = new JsonArray();
                for (String[] u : CFDI_USES) uses.add(u[0] + " - " + u[1]);
                for (String country : INVOICE_COUNTRIES) countries.add(country);
                JsonObject o = ok();
                o.add("usoCFDIList", uses);
                o.add("countryList", countries);
                return o;
            }
            case "v3/marketplace/submitUserInvoice": return marketplaceInvoice(c);   // a seller's order invoiced by its number: no sign-in
            case "v2/einvoice/search-invoice": {   // the invoices issued to an RFC in a month (the legacy check form)
                String rfc = c.p.getOrDefault("rfc1", "") + c.p.getOrDefault("rfc2", "") + c.p.getOrDefault("rfc3", "");
                String month = "/" + String.format("%02d", Integer.parseInt(c.p.getOrDefault("month", "0"))) + "/" + c.p.getOrDefault("year", "");   // FECHA is dd/MM/yyyy
                JsonArray found = new JsonArray();
                for (JsonObject i : invoices) {
                    if (!i.get("RFC_R").getAsString().equalsIgnoreCase(rfc) || !i.get("FECHA").getAsString().endsWith(month)) continue;
                    JsonObject e = new JsonObject();
                    e.add("folio", i.get("FOLIO"));
                    e.add("serial", i.get("SERIE"));
                    e.addProperty("invoice", i.get("SERIE").getAsString() + "-" + i.get("FOLIO").getAsString());
                    e.add("amount", i.get("IMPORTE"));
                    e.add("date", i.get("FECHA"));
                    found.add(e);
                }
                if (found.size() == 0) return fail(c, 200, 1, "Error", "No se encontraron facturas");
                JsonObject o = ok();
                o.add("invoices", found);
                return o;
            }
            case "account/resetPassword": {   // a known e-mail gets the reset link (its customer is told where it went)
                for (JsonObject x : users.values()) {
                    if (!x.get("emailId").getAsString().equalsIgnoreCase(c.p.getOrDefault("email", "").trim())) continue;
                    JsonObject o = ok();
                    o.addProperty("userMessage", "<p>" + x.get("firstName").getAsString() + ", te enviamos un correo a <b>"
                            + x.get("emailId").getAsString() + "</b> con un enlace para restablecer tu contraseña.</p>");
                    return o;
                }
                return fail(c, 200, 1, "Error", "No encontramos una cuenta con ese correo electrónico");
            }
            case "v3/forms/getForm": case "v4/forms/getForm": case "v5/forms/getForm": return form(c, c.p.getOrDefault("required-forms", ""));
            case "common/postalCodeData": {   // a postal code's state, municipality and neighbourhoods (POSTAL_CODES)
                for (String[] pc : POSTAL_CODES) {
                    if (!pc[0].equals(c.p.get("postal-code"))) continue;
                    JsonObject o = ok(), n = new JsonObject();
                    n.addProperty("neighborhoodId", pc[5]);
                    n.addProperty("neighborhoodName", pc[6]);
                    JsonArray list = new JsonArray();
                    list.add(n);
                    String[][] keys = {{"stateId", pc[1]}, {"stateName", pc[2]}, {"settlementId", pc[3]}, {"settlementName", pc[4]},
                            {"neighborhoodId", pc[5]}, {"neighborhoodName", pc[6]}, {"country", "México"}};
                    for (String[] k : keys) o.addProperty(k[0], k[1]);
                    o.add("neighborhoodList", list);
                    return o;
                }
                JsonObject none = fail(c, 200, 1, "Error", "Código postal no encontrado");
                none.add("neighborhoodList", new JsonArray());   // no neighbourhoods: the address forms read the list
                return none;
            }
            case "common/checkprofile": {
                JsonObject o = ok();
                o.addProperty("loggedIn", s.profileId != null);
                return o;
            }
            default: break;
        }
        JsonObject u = user(c);
        if (u == null) return fail(c, 401, 2, "Forbidden", "Por favor inicia sesión antes de continuar.");
        String pid = u.get("profileId").getAsString();
        List<JsonObject> mine = addresses.computeIfAbsent(pid, k -> new ArrayList<>());
        switch (route) {
            case "account/getAccountSumary": {
                JsonObject o = ok();
                o.addProperty("email", u.get("emailId").getAsString());
                o.addProperty("firstName", u.get("firstName").getAsString());
                o.addProperty("lastName", u.get("lastName").getAsString());
                o.addProperty("maternalName", u.has("maternalName") ? u.get("maternalName").getAsString() : "");
                o.addProperty("gender", !u.has("gender") ? "" : u.get("gender").getAsString().equals("F") ? "female" : "male");
                String[] birth = u.has("birthday") ? u.get("birthday").getAsString().split("-") : new String[0];
                o.addProperty("dateOfBirth", birth.length == 3 ? birth[2] + "/" + birth[1] + "/" + birth[0] : "");
                return o;
            }
            case "account/updateAccount": {   // the profile form: names, e-mail, gender, birth date
                if (c.p.getOrDefault("firstName", "").isBlank() || !c.p.getOrDefault("email", "").contains("@")) {
                    return fail(c, 200, 1, "Error", "Revisa tus datos");
                }
                for (String[] k : new String[][]{{"firstName", "firstName"}, {"lastName", "lastName"}, {"maternalName", "maternalName"}, {"email", "emailId"}}) {
                    if (c.p.containsKey(k[0])) u.addProperty(k[1], c.p.get(k[0]));
                }
                if (c.p.containsKey("gender")) u.addProperty("gender", c.p.get("gender").equals("female") ? "F" : "M");
                if (c.p.containsKey("birthYear")) u.addProperty("birthday", String.format("%s-%02d-%02d", c.p.get("birthYear"),
                        intOf(c.p.get("birthMonth"), 1), intOf(c.p.get("birthDay"), 1)));
                return ok();
            }
            case "account/preferences": {   // the e-mail topics the customer gets (PUT: the ids on, "0" = none) and the abandoned-bag mail
                if (c.method.equals("PUT")) {
                    u.addProperty("enabledPreferences", c.p.getOrDefault("enabledPreferences", ""));
                    u.addProperty("notifyAbandonedProducts", c.p.getOrDefault("notifyAbandonedCart", "false"));
                    return ok();
                }
                List<String> on = Arrays.asList((u.has("enabledPreferences") ? u.get("enabledPreferences").getAsString() : "3").split(","));
                JsonArray prefs = new JsonArray();
                for (String[] p : new String[][]{{"1", "Ofertas y promociones"}, {"2", "Nuevos productos"}, {"3", "Estado de mis pedidos"}}) {
                    JsonObject x = new JsonObject();
                    x.addProperty("id", p[0]);
                    x.addProperty("name", p[1]);
                    x.addProperty("enabled", on.contains(p[0]));
                    prefs.add(x);
                }
                JsonObject o = ok();
                o.add("preferences", prefs);
                o.addProperty("notifyAbandonedProducts", u.has("notifyAbandonedProducts") ? u.get("notifyAbandonedProducts").getAsString() : "true");
                return o;
            }
            case "v4/account/addCCStoreAddress": {   // a click-and-collect store joins the profile's delivery methods (default if asked)
                JsonArray saved = u.has("storeCNCs") ? u.getAsJsonArray("storeCNCs") : new JsonArray();
                u.add("storeCNCs", saved);
                for (JsonElement e : saved) {
                    if (e.getAsJsonObject().get("locationId").getAsString().equals(c.p.get("locationId"))) return fail(c, 200, 1, "Error", "Ya tienes esta tienda");
                }
                for (String[] st : STORES) {
                    if (!("st" + st[4]).equals(c.p.get("locationId")) || st[7].equals("WS")) continue;
                    boolean isDefault = "true".equals(c.p.get("isDefault"));
                    if (isDefault) for (JsonElement e : saved) e.getAsJsonObject().addProperty("default", false);
                    saved.add(cncStore(st, isDefault));
                    return ok();
                }
                return fail(c, 200, 1, "Error", "Tienda no encontrada");
            }
            case "checkout/deliveryAddress": {   // the order goes to one of the customer's addresses (by nickname)
                for (JsonObject a : mine) {
                    if (!a.has("nickName") || !a.get("nickName").getAsString().equals(c.p.get("addressNickname"))) continue;
                    s.deliveryNickname = c.p.get("addressNickname");
                    JsonObject o = ok();
                    o.add("postalCode", a.get("postalCode"));
                    return o;
                }
                return fail(c, 200, 1, "Error", "Dirección no encontrada");
            }
            case "shipping/select-address":   // checkout: the order is picked up at one of the customer's click-and-collect stores
                if ("true".equals(c.p.get("ship-to-store")) && u.has("storeCNCs")) for (JsonElement e : u.getAsJsonArray("storeCNCs")) {
                    if (!e.getAsJsonObject().get("locationId").getAsString().equals(c.p.get("location-id"))) continue;
                    JsonObject o = ok();
                    o.addProperty("isSuccessful", true);
                    return o;
                }
                return fail(c, 200, 1, "Error", "Tienda no encontrada");
            case "v4/checkout/getPaymentMethod": {   // the payment-methods hub: the saved cards (the first one's details), then the other methods
                String def = u.has("defaultPayment") ? u.get("defaultPayment").getAsString() : "creditCard";
                List<JsonObject> saved = cards.computeIfAbsent(pid, k -> new ArrayList<>());
                JsonObject cardsEntry = new JsonObject(), others = new JsonObject();
                cardsEntry.addProperty("id", "1");
                cardsEntry.addProperty("name", "Tarjetas de crédito y débito");
                cardsEntry.addProperty("default", def.equals("creditCard") && !saved.isEmpty());
                if (!saved.isEmpty()) {
                    JsonObject k = saved.get(0), info = new JsonObject();
                    info.addProperty("cardType", k.get("cardType").getAsString());
                    info.addProperty("cardName", k.get("cardNickname").getAsString());
                    info.addProperty("cardNumber", k.get("cardNumber").getAsString());
                    info.add("lpCardStatus", k.get("lpCardStatus"));
                    cardsEntry.add("infoCardDto", info);
                }
                JsonArray methods = new JsonArray();
                for (String[] m : new String[][]{{"2", "payPal", "PayPal"}, {"3", "cash", "Efectivo en tienda"}, {"4", "transference", "Transferencia bancaria"}}) {
                    JsonObject x = new JsonObject();
                    x.addProperty("id", m[0]);
                    x.addProperty("name", m[2]);
                    x.addProperty("type", "menu");
                    x.addProperty("default", def.equals(m[1]));
                    methods.add(x);
                }
                others.addProperty("id", "0");
                others.addProperty("name", "Otros métodos de pago");
                others.add("subMenu", methods);
                JsonArray list = new JsonArray();
                list.add(cardsEntry);
                list.add(others);
                JsonObject o = ok();
                o.addProperty("sectionTitle", "Métodos de pago");
                o.add("paymenMethods", list);
                return o;
            }
            case "v4/checkout/setDefaultPayment":   // a method (paymentType) becomes the default; none named: the cards
                u.addProperty("defaultPayment", c.p.getOrDefault("paymentType", "creditCard"));
                return ok();
            case "v4/account/removeCCStoreAddress":
                return u.has("storeCNCs") && u.getAsJsonArray("storeCNCs").asList()
                        .removeIf(e -> e.getAsJsonObject().get("locationId").getAsString().equals(c.p.get("locationId"))) ? ok()
                        : fail(c, 200, 1, "Error", "Tienda no encontrada");
            case "account/delivery-addresses": case "v4/account/getDeliveryAddressGr": return addresses(c, mine);
            case "account/credit-cards": case "account/nick-name": case "account/credit-cards/default": return cards(c, pid);
            case "account/delivery-addresses/default": case "v4/account/setDefaultAddress":
                for (JsonObject a : mine) a.addProperty("defaultAddress", a.get("addressId").getAsString().equals(c.p.getOrDefault("addressId", c.p.get("locationId"))));
                if (u.has("storeCNCs")) for (JsonElement e : u.getAsJsonArray("storeCNCs"))   // a store (locationType store) or none
                    e.getAsJsonObject().addProperty("default", e.getAsJsonObject().get("locationId").getAsString().equals(c.p.get("locationId")));
                return ok();
            case "checkout/payment-method":
                if (c.method.equals("POST") && c.p.containsKey("paymentMethod")) s.paymentMethod = c.p.get("paymentMethod");
                JsonObject pm = ok();
                pm.addProperty("paymentMethod", s.paymentMethod);
                return pm;
            case "checkout/paypal/token": {   // PayPal express checkout: the session's token and the pages PayPal returns to
                JsonObject o = ok();
                o.addProperty("token", "EC-" + Math.abs(s.hashCode()));
                o.addProperty("landingUrl", "https://paypal.local/checkoutnow?locale=es_MX");
                o.addProperty("successUrl", "https://tienda.local/paypal/return");
                o.addProperty("errorUrl", "https://tienda.local/paypal/cancel");
                return o;
            }
            case "checkout/paypal/process":   // back from PayPal: approved (action submit) pays the order with PayPal, or cancelled
                if (!("EC-" + Math.abs(s.hashCode())).equals(c.p.get("paypalToken"))) return fail(c, 200, 1, "Error", "Token de PayPal no válido");
                if (!"cancel".equalsIgnoreCase(c.p.get("action"))) s.paymentMethod = "PayPal";
                return ok();
            case "v4/checkout/commit-order": case "v3/checkout/3Dsecure/order": return commit(c, s, u, mine);
            case "v4/account/wallet/getDigitalWallet": {   // the digital wallet (MED) the credit services hold
                JsonObject o = ok();
                o.addProperty("accountNumber", "7001000012344821");
                o.addProperty("balance", fmt(digitalWallet[0]));
                return o;
            }
            case "airtime/carrier": {   // carriers and their recharge amounts
                JsonObject o = ok();
                o.add("carriers", JsonParser.parseString("[{\"carrierCode\":\"telcel\",\"carrierDisplayName\":\"Telcel\",\"carrierProducts\":"
                        + "[{\"displayName\":\"Recarga $100\",\"salePrice\":\"100\",\"sku\":\"TEL100\"}]}]"));
                return o;
            }
            case "airtime/phone": {   // the customer's phone numbers: list, add, edit and delete by phoneId
                List<JsonObject> mine2 = phones.computeIfAbsent(pid, k -> new ArrayList<>());
                if (c.method.equals("DELETE")) {
                    return mine2.removeIf(x -> x.get("phoneId").getAsString().equals(c.p.get("phoneId"))) ? ok()
                            : fail(c, 200, 1, "Error", "Teléfono no encontrado");
                }
                if (c.method.equals("POST") || c.method.equals("PUT")) {
                    JsonObject phone = null;
                    for (JsonObject x : mine2) if (x.get("phoneId").getAsString().equals(c.p.get("phoneId"))) phone = x;
                    if (c.method.equals("PUT") && phone == null) return fail(c, 200, 1, "Error", "Teléfono no encontrado");
                    if (phone == null) {
                        phone = new JsonObject();
                        phone.addProperty("phoneId", "ph" + seq++);
                        mine2.add(phone);
                    }
                    for (String k : new String[]{"phoneNumber", "ownerName", "phoneCarrier", "defaultSku", "planType"}) {
                        phone.addProperty(k, c.p.get(k));
                    }
                    return ok();
                }
                JsonObject o = ok();
                JsonArray list = new JsonArray();
                mine2.forEach(list::add);
                o.add("registeredPhonesList", list);
                return o;
            }
            case "checkout/couponList": {   // the coupons a customer can use; the one claimed in this session's bag counts as used
                JsonArray global = new JsonArray();
                for (Map.Entry<String, Double> e : COUPONS.entrySet()) {
                    JsonObject k = new JsonObject();
                    k.addProperty("couponId", e.getKey());
                    k.addProperty("displayName", e.getKey() + ": $" + e.getValue().intValue() + " de descuento");
                    k.addProperty("description", "$" + e.getValue().intValue() + " de descuento en tu compra");
                    k.addProperty("endDate", "2027-12-31");
                    k.addProperty("applicableForOrder", !s.bag.isEmpty());
                    k.addProperty("claimed", e.getKey().equals(s.coupon));
                    global.add(k);
                }
                JsonObject o = ok();
                o.add("globalCoupons", global);
                o.add("userCoupons", new JsonArray());
                return o;
            }
            case "v2/marketplace/setRaitingAndReview": {   // the seller of one of the customer's orders rated once, 1 to 5 stars
                for (JsonObject order : ordersOf(pid)) {
                    if (!order.get("orderId").getAsString().equals(c.p.get("trackingNumber"))) continue;
                    int stars = intOf(c.p.get("rating"), 0);
                    if (stars < 1 || stars > 5) return fail(c, 200, 1, "Error", "Calificación no válida");
                    if (order.has("sellerRating")) return fail(c, 200, 1, "Error", "Ya calificaste al vendedor de este pedido");
                    order.addProperty("sellerRating", stars);
                    order.addProperty("sellerComment", c.p.getOrDefault("comment", ""));
                    return ok();
                }
                return fail(c, 200, 1, "Error", "Pedido no encontrado");
            }
            case "v4/tlo/cancelItems": {   // cancels lines ("<order>-<n>") of the customer's order: stock back, refund of their price
                for (JsonObject order : ordersOf(pid)) {
                    if (!order.get("orderId").getAsString().equals(c.p.get("orderId"))) continue;
                    JsonArray lines = order.getAsJsonArray("lines");
                    double refund = 0;
                    String refundId = "RF" + (seq++);   // this cancellation's refund record, which its lines name
                    for (JsonElement e : c.body.getAsJsonObject().getAsJsonArray("items")) {
                        String[] id = e.getAsJsonObject().get("commerceItemId").getAsString().split("-");
                        int n = id.length == 2 ? intOf(id[1], 0) : 0;
                        if (n < 1 || n > lines.size() || lines.get(n - 1).getAsJsonArray().size() > 2) return fail(c, 200, 1, "Error", "El artículo no se puede cancelar");
                        JsonArray line = lines.get(n - 1).getAsJsonArray();
                        stock.merge(line.get(0).getAsString(), line.get(1).getAsInt(), Integer::sum);
                        refund += (double) variant(line.get(0).getAsString())[5] * line.get(1).getAsInt();
                        line.add(refundId);
                    }
                    boolean all = true;
                    for (JsonElement l : lines) all &= l.getAsJsonArray().size() > 2;
                    if (all) order.addProperty("status", "Cancelado");
                    JsonObject o = ok();
                    o.addProperty("noPedido", order.get("orderId").getAsString());
                    o.addProperty("boleta", billingCode(order));
                    o.addProperty("cancelAuthorizationNo", "CAN" + (seq++));
                    o.addProperty("totalRefund", refund);
                    o.addProperty("allLinesCancelled", all);
                    o.addProperty("refundReturnCode", "00");   // refunded as asked
                    JsonObject record = new JsonObject();   // kept for the order's details (shippingGroupRefundDetails)
                    record.addProperty("id", refundId);
                    // its noPedido is this answer's boleta: the cancellation's summary finds its refund record by that
                    for (String[] k : new String[][]{{"noPedido", "boleta"}, {"boleta", "boleta"}, {"noAuthorization", "cancelAuthorizationNo"},
                            {"totalRefund", "totalRefund"}, {"refundReturnCode", "refundReturnCode"}}) record.add(k[0], o.get(k[1]));
                    record.addProperty("cancellationDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
                    if (!order.has("refunds")) order.add("refunds", new JsonArray());
                    order.getAsJsonArray("refunds").add(record);
                    return o;
                }
                return fail(c, 404, 1, "Error", "Pedido no encontrado");
            }
            case "v5/checkout/cancelRefundInfo": {   // whether each item (order, line n) can still be cancelled
                JsonArray map = new JsonArray();
                for (JsonElement e : c.body.getAsJsonObject().getAsJsonArray("itemsList")) {
                    JsonObject item = e.getAsJsonObject(), m = new JsonObject();
                    boolean can = false;
                    for (JsonObject order : ordersOf(pid)) {
                        if (!order.get("orderId").getAsString().equals(item.get("orderId").getAsString())) continue;
                        JsonArray lines = order.getAsJsonArray("lines");
                        int n = intOf(item.get("commerceItemId").getAsString(), 0);
                        can = n >= 1 && n <= lines.size() && lines.get(n - 1).getAsJsonArray().size() == 2;
                    }
                    m.add("remissionNumber", item.get("remissionNumber"));
                    m.addProperty("canCancel", can);
                    map.add(m);
                }
                JsonObject o = ok();
                o.add("canCancelMap", map);
                return o;
            }
            case "v3/tlo/reason-cancel": {
                JsonObject o = ok();
                o.add("reasonsCancel", JsonParser.parseString("[{\"id\":\"1\",\"description\":\"Ya no lo necesito\"},"
                        + "{\"id\":\"2\",\"description\":\"Lo encontré a mejor precio\"}]"));
                return o;
            }
            case "checkout/getOrderLineDetail": {   // how the order's lines were paid (the refund goes back there)
                for (JsonObject order : ordersOf(pid)) {
                    if (!order.get("orderId").getAsString().equals(c.p.get("orderId"))) continue;
                    JsonObject o = ok(), pay = new JsonObject();
                    double total = 0;   // the lines asked about ("<order>-<n>", comma separated): what cancelling them refunds
                    JsonArray lines = order.getAsJsonArray("lines");
                    for (String ci : c.p.getOrDefault("ciIds", "").split(",")) {
                        String[] id = ci.split("-");
                        int n = id.length == 2 ? intOf(id[1], 0) : 0;
                        if (n >= 1 && n <= lines.size()) total += (double) variant(lines.get(n - 1).getAsJsonArray().get(0).getAsString())[5] * lines.get(n - 1).getAsJsonArray().get(1).getAsInt();
                    }
                    pay.addProperty("total", fmt(total));
                    pay.addProperty("method", "creditCard");
                    JsonObject paid = paidCard(order);
                    String number = paid.get("cardNumber").getAsString();
                    pay.addProperty("number", number.substring(number.length() - 4));
                    pay.addProperty("type", paid.get("cardType").getAsString());
                    pay.addProperty("name", paid.get("cardType").getAsString().equals("visa") ? "VISA" : "MASTERCARD");
                    JsonArray payments = new JsonArray();
                    payments.add(pay);
                    o.addProperty("orderId", order.get("orderId").getAsString());
                    o.addProperty("amount", fmt(total));
                    o.add("payments", payments);
                    o.add("items", new JsonArray());
                    return o;
                }
                return fail(c, 404, 1, "Error", "Pedido no encontrado");
            }
            case "v3/tlo/orders-history": case "tlo/orders-history":
                return history(c.p, pid);
            case "v3/tlo/search-order": {   // one order by its tracking number (the order number)
                JsonObject found = history(Map.of("orderId", c.p.getOrDefault("trackingNumber", "")), pid);
                return found.getAsJsonArray("purchases").size() > 0 ? found : fail(c, 404, 1, "Error", "Pedido no encontrado");
            }
            case "v3/tlo/orders-status": {   // one sku of a shipping group ("sg<order>", or the order id): its delivery stages
                String group = c.p.getOrDefault("shippingGroup", "");
                for (JsonObject order : ordersOf(pid)) {
                    String id = order.get("orderId").getAsString();
                    if (!group.equals(id) && !group.equals("sg" + id)) continue;
                    for (JsonElement l : order.getAsJsonArray("lines")) {
                        Object[] v = variant(l.getAsJsonArray().get(0).getAsString());
                        if (!((String) v[0]).equals(c.p.get("skuId"))) continue;
                        JsonObject o = ok(), pr = new JsonObject();
                        pr.addProperty("sku", (String) v[0]);
                        pr.addProperty("productId", (String) v[1]);
                        pr.addProperty("displayName", product((String) v[1])[1]);
                        pr.addProperty("quantity", l.getAsJsonArray().get(1).getAsInt());
                        pr.addProperty("image", image((String) v[0]));
                        JsonArray products = new JsonArray(), stages = new JsonArray();
                        products.add(pr);
                        String[] names = {"Pedido confirmado", "Preparando tu pedido", "En camino", "Entregado"};
                        String status = order.get("status").getAsString();
                        int reached = status.equals("Entregado") ? 4 : status.equals("En camino") ? 3 : 2;
                        for (int i = 0; i < names.length; i++) {
                            JsonObject st = new JsonObject();
                            st.addProperty("stageId", "stage" + (i + 1));
                            st.addProperty("stageName", names[i]);
                            st.addProperty("stageDate", i < reached ? order.get("date").getAsString() : "");
                            stages.add(st);
                        }
                        o.addProperty("currentStatus", "stage" + reached);
                        o.addProperty("shippingId", "sg" + id);
                        o.add("shipping", new JsonObject());
                        o.add("sellerInfo", new JsonObject());
                        o.add("products", products);
                        o.add("shippmentStatus", stages);
                        return o;
                    }
                }
                return fail(c, 200, 1, "Error", "Envío no encontrado");
            }
            case "v4/tlo/order-details": case "v2/checkout/order-confirmation": {
                String id = c.p.getOrDefault("orderId", s.lastOrderId);
                for (JsonObject order : ordersOf(pid)) {
                    if (!order.get("orderId").getAsString().equals(id)) continue;
                    JsonObject o = ok();
                    if (route.startsWith("v4")) {
                        JsonObject details = new JsonObject();
                        details.add("orderTotal", order.get("total"));
                        details.add("DateOfPurchase", order.get("date"));
                        o.add("orderNumber", order.get("orderId"));
                        o.add("estatus", order.get("status"));
                        o.add("orderDetails", details);
                        // one shipping group (the order id, as tracking's "<order>-<n>" names it); a line that is not cancelled can be
                        JsonArray items = new JsonArray();
                        int n = 0;
                        for (JsonElement l : order.getAsJsonArray("lines")) {
                            JsonArray line = l.getAsJsonArray();
                            Object[] v = variant(line.get(0).getAsString());
                            JsonObject it = new JsonObject();
                            it.addProperty("commerceItemId", id + "-" + (++n));
                            it.addProperty("skuId", (String) v[0]);
                            it.addProperty("productId", (String) v[1]);
                            it.addProperty("displayName", product((String) v[1])[1]);
                            it.addProperty("smallImage", image((String) v[0]));
                            it.addProperty("quantity", line.get(1).getAsInt());
                            it.addProperty("amount", (double) v[5] * line.get(1).getAsInt());
                            it.addProperty("somsCancelStatus", line.size() > 2 ? "0" : "1");
                            if (line.size() > 2) it.add("refundDetails", JsonParser.parseString("{\"cancellationStatus\":\"Cancelado\",\"refundCancelledQuantity\":"
                                    + line.get(1).getAsInt() + "}"));
                            if (line.size() > 2) it.add("shippingGroupRefundDetailsId", line.get(2));
                            items.add(it);
                        }
                        JsonObject group = new JsonObject();
                        group.add("shippingGroupId", order.get("orderId"));
                        group.add("commerceItems", items);
                        group.add("shippingGroupRefundDetails", order.has("refunds") ? order.get("refunds") : new JsonArray());
                        JsonArray groups = new JsonArray();
                        groups.add(group);
                        o.add("shippingDetails", groups);
                        o.add("dwPaymentDetails", new JsonObject());
                        JsonObject labels = new JsonObject();
                        for (String k : new String[]{"FailCancellation", "cashPaymentAlert", "combinatedPaymentsAlert", "canceledQtyDifferentThanRequested",
                                "isMedBonusAlert", "gwpToBeCancelled", "FailCancellation2", "isMedBonusPromo", "paypalDispute", "isMedBonus",
                                "successCancellationLp", "someSkusNotCanceledAlert", "isDiscountPromo", "successCancellationExt"}) labels.addProperty(k, "");
                        labels.addProperty("successCancellationExt", "Tu reembolso se verá reflejado en tu tarjeta");
                        labels.addProperty("FailCancellation", "No pudimos cancelar tu artículo");
                        JsonObject page = new JsonObject(), staticLabels = new JsonObject();
                        page.addProperty("pageName", "cancelaciones");
                        page.add("keyValues", labels);
                        JsonArray pages = new JsonArray();
                        pages.add(page);
                        staticLabels.add("staticLabelValues", pages);
                        o.add("staticLabels", staticLabels);
                    } else {
                        JsonObject success = new JsonObject();
                        success.add("email", order.get("email"));
                        success.add("purchaseDate", order.get("date"));
                        confirmation(order, success);
                        o.add("orderSuccess", success);
                        o.add("orderId", order.get("orderId"));
                    }
                    return o;
                }
                return fail(c, 404, 1, "Error", "Pedido no encontrado");
            }
            default: return null;
        }
    }

    private JsonObject home() {
        JsonObject o = ok();
        o.addProperty("area", "home");
        JsonArray content = new JsonArray();
        for (String[] cat : CATEGORIES) {
            if (!cat[2].isEmpty()) continue;
            JsonObject banner = new JsonObject();
            banner.addProperty("bannerType", "category");
            banner.addProperty("displayName", cat[1]);
            banner.addProperty("redirectsTo", cat[0]);
            banner.addProperty("type", "banner");
            JsonObject hc = new JsonObject();
            hc.addProperty("type", "banner");
            hc.add("bannerContent", banner);
            content.add(hc);
        }
        JsonObject carousel = new JsonObject();
        carousel.addProperty("name", "Ofertas");
        JsonArray items = new JsonArray();
        int pos = 0;
        for (String[] p : PRODUCTS) {
            Object[] v = variantsOf(p[0]).get(0);
            if ((double) v[5] >= (double) v[4]) continue;
            JsonObject it = new JsonObject();
            it.addProperty("productId", p[0]);
            it.addProperty("defaultSkuId", (String) v[0]);
            it.addProperty("displayName", p[1]);
            it.addProperty("brand", p[2]);
            it.addProperty("category", p[3]);
            it.addProperty("largeImage", image((String) v[0]));
            it.addProperty("listPrice", (double) v[4]);
            it.addProperty("promoPrice", (double) v[5]);
            it.addProperty("position", pos++);
            items.add(it);
        }
        carousel.add("recommendedItems", items);
        carousel.addProperty("moreLinkCategory", "cat1000");   // its "Ver más": the clothes department, where most offers are
        carousel.addProperty("minNumRecords", 1);
        carousel.addProperty("maximumNumRecords", items.size());
        JsonObject hc = new JsonObject();
        hc.addProperty("type", "carousel");
        hc.add("carouselContent", carousel);
        content.add(hc);
        JsonObject recent = new JsonObject();   // the slot the app fills with the recently viewed carousel
        recent.addProperty("type", "recentlyViewedCarousel");
        recent.addProperty("carouselRecentlyV", true);
        content.add(recent);
        JsonObject rvBanner = new JsonObject();   // the same slot while the recently-viewed flag is off
        rvBanner.addProperty("bannerType", "recentViewed");
        JsonObject rvSlot = new JsonObject();
        rvSlot.addProperty("type", "banner");
        rvSlot.add("bannerContent", rvBanner);
        content.add(rvSlot);
        JsonObject swipe = new JsonObject();   // a department's sections as cards; its "Ver más" opens the department
        swipe.addProperty("bannerType", "swipe");
        swipe.addProperty("displayName", "Hogar");
        swipe.addProperty("redirectsTo", "cat2000");
        swipe.addProperty("type", "clp");
        JsonObject kitchen = new JsonObject();
        kitchen.addProperty("description", "Cocina");
        kitchen.addProperty("titleDescription", "Sartenes, cuchillos y batidoras");
        kitchen.addProperty("image", image("200101"));
        kitchen.addProperty("redirectsTo", "cat2010");
        kitchen.addProperty("type", "plp");
        JsonArray cards = new JsonArray();
        cards.add(kitchen);
        swipe.add("bannerItems", cards);
        JsonObject swipeSlot = new JsonObject();
        swipeSlot.addProperty("type", "banner");
        swipeSlot.add("bannerContent", swipe);
        content.add(swipeSlot);
        o.add("homePageContent", content);
        return o;
    }

    /** The given products (the pages a session opened, newest first) as the home's recently viewed carousel. */
    private JsonObject recentlyViewed(List<String> ids) {
        JsonArray items = new JsonArray();
        for (String id : ids) {
            String[] p = product(id);
            if (p == null) continue;
            Object[] v = variantsOf(id).get(0);
            JsonObject it = new JsonObject();
            it.addProperty("productId", id);
            it.addProperty("defaultSkuId", (String) v[0]);
            it.addProperty("displayName", p[1]);
            it.addProperty("brand", p[2]);
            it.addProperty("largeImage", image((String) v[0]));
            it.addProperty("listPrice", (double) v[4]);
            it.addProperty("promoPrice", (double) v[5]);
            it.addProperty("position", items.size());
            items.add(it);
        }
        JsonObject carousel = new JsonObject();
        carousel.addProperty("name", "Vistos recientemente");
        carousel.add("recommendedItems", items);
        carousel.addProperty("minNumRecords", 1);
        carousel.addProperty("maximumNumRecords", 12);
        JsonObject o = ok();
        o.addProperty("type", "recentlyViewedCarousel");
        o.add("carouselContent", carousel);
        return o;
    }

    /** v2/endeca-home/products: the app's own list of viewed product ids (oldest first) as one home slot, newest first. */
    private JsonObject viewedProducts(String ids) {
        List<String> newestFirst = new ArrayList<>();
        for (String id : ids.split(",")) newestFirst.add(0, id);
        JsonObject slot = new JsonObject();
        slot.addProperty("type", "carousel");
        slot.add("carouselContent", recentlyViewed(newestFirst).get("carouselContent"));
        JsonArray content = new JsonArray();
        content.add(slot);
        JsonObject o = ok();
        o.addProperty("area", "home");
        o.add("homePageContent", content);
        return o;
    }

    /** Categories and products whose name starts a word with the typed text (the app appends a "*"). */
    private JsonObject typeAhead(String typed) {
        String t = typed.toLowerCase(Locale.ROOT).replace("*", "").trim();
        JsonArray results = new JsonArray();
        Set<String> terms = new LinkedHashSet<>();   // search terms: the words the text starts of what the search looks in (name, brand, description)
        for (String[] p : PRODUCTS) for (String w : (p[1] + " " + p[2] + " " + p[4]).toLowerCase(Locale.ROOT).split(" ")) if (!t.isEmpty() && w.startsWith(t)) terms.add(w);
        for (String w : terms) {
            JsonObject r = new JsonObject();
            r.addProperty("type", "searchTerms");
            r.addProperty("redirectsToWeb", false);
            r.addProperty("label", w);
            results.add(r);
        }
        for (String[] cat : CATEGORIES) {
            if (t.isEmpty() || !(" " + cat[1].toLowerCase(Locale.ROOT)).contains(" " + t)) continue;
            JsonObject r = new JsonObject();
            r.addProperty("type", "category");
            r.addProperty("label", cat[1]);
            r.addProperty("redirectsToWeb", false);
            r.addProperty("categoryId", cat[0]);
            r.addProperty("breadCrumb", cat[2].isEmpty() ? "Todos los departamentos" : categoryName(cat[2]));   // "Pantalones en Ropa"
            results.add(r);
        }
        for (String[] p : PRODUCTS) {
            if (t.isEmpty() || !(" " + p[1].toLowerCase(Locale.ROOT)).contains(" " + t)) continue;
            JsonObject r = new JsonObject();
            r.addProperty("type", "product");
            r.addProperty("label", p[1]);
            r.addProperty("redirectsToWeb", false);
            r.addProperty("productId", p[0]);
            r.addProperty("breadCrumb", categoryName(p[3]));
            results.add(r);
        }
        JsonObject o = ok();
        o.add("results", results);
        o.addProperty("totalNumResults", results.size());
        return o;
    }

    private JsonObject menu(String parent) {
        JsonObject o = ok();
        JsonArray info = new JsonArray();
        int order = 0;
        for (String[] cat : CATEGORIES) {
            if (!cat[2].equals(parent == null || parent.equals("root") ? "" : parent)) continue;  // the departments tab asks for "root"
            JsonObject ci = new JsonObject();
            ci.addProperty("name", cat[1]);
            ci.addProperty("categoryId", cat[0]);
            ci.addProperty("order", order++);
            boolean children = false;
            for (String[] c2 : CATEGORIES) children |= c2[2].equals(cat[0]);
            ci.addProperty("hasChildren", children);
            ci.addProperty("isBrandLanding", false);
            if (!children) ci.addProperty("contentType", "plp");  // a last level opens its product list
            info.add(ci);
        }
        Set<String> brands = new LinkedHashSet<>();   // a department's brands follow its categories: each opens its brand landing
        for (String[] p : PRODUCTS) if (parent != null && !parent.equals("root") && inCategory(p, parent)) brands.add(p[2]);
        for (String brand : brands) {
            JsonObject bi = new JsonObject();
            bi.addProperty("name", brand);
            bi.addProperty("categoryId", brand);
            bi.addProperty("order", order++);
            bi.addProperty("hasChildren", false);
            bi.addProperty("isBrandLanding", true);
            info.add(bi);
        }
        o.add("categoryInfo", info);
        return o;
    }

    /** Text, category and refinement filters (brand-X, color-X, category-X, separated by "," or the filter drawer's "~"), sort and paging. */
    private JsonObject search(Map<String, String> q) {
        String text = q.getOrDefault("search-string", "").toLowerCase(Locale.ROOT).trim();
        String category = q.get("category-id");
        if (registryById(text) != null) {   // a gift registry's number sends the search to its gift table
            JsonObject to = new JsonObject();
            to.addProperty("type", "gift");
            to.addProperty("to", text);
            to.addProperty("redirectToWeb", false);
            JsonObject o = ok();
            o.add("redirection", to);
            o.add("plpResults", new JsonObject());
            return o;
        }
        Set<String> refinements = new LinkedHashSet<>();
        for (String r : q.getOrDefault("refinement-options", "").split("[,|~]")) if (!r.isEmpty()) refinements.add(r);
        List<String[]> found = new ArrayList<>();
        for (String[] p : PRODUCTS) {
            // Names, brand, description and the variants' skus (a scanned label is a sku).
            String hay = (p[1] + " " + p[2] + " " + p[4] + " " + variantsOf(p[0]).stream().map(v -> (String) v[0])
                    .collect(Collectors.joining(" "))).toLowerCase(Locale.ROOT);
            boolean match = text.isEmpty() || java.util.Arrays.stream(text.split("\\s+")).allMatch(hay::contains);
            if (match && (category == null || category.isEmpty() || inCategory(p, category))) found.add(p);
        }
        List<String[]> shown = found.stream().filter(p -> refinements.stream().allMatch(r -> refines(p, r)))
                .collect(Collectors.toList());
        String sort = q.getOrDefault("sort-option", "");
        if (sort.startsWith("price")) {
            Comparator<String[]> byPrice = Comparator.comparingDouble(p -> (double) variantsOf(p[0]).get(0)[5]);
            shown.sort(sort.endsWith("|1") ? byPrice.reversed() : byPrice);
        } else if (sort.startsWith("name")) {
            shown.sort(Comparator.comparing(p -> p[1]));
        }
        int skip = intOf(q.get("skip"), 0);
        int per = intOf(q.get("number-of-items-per-page"), 20);
        JsonArray records = new JsonArray();
        for (int i = skip; i < Math.min(shown.size(), skip + per); i++) {
            String[] p = shown.get(i);
            Object[] v = variantsOf(p[0]).get(0);
            JsonObject r = new JsonObject();
            r.addProperty("productId", p[0]);
            r.addProperty("productDisplayName", p[1]);
            r.addProperty("brand", p[2]);
            r.addProperty("category", p[3]);
            r.addProperty("skuRepositoryId", (String) v[0]);
            r.addProperty("smImage", image((String) v[0]));
            r.addProperty("lgImage", image((String) v[0]));
            r.addProperty("listPrice", (double) v[4]);
            r.addProperty("promoPrice", (double) v[5]);
            JsonObject rt = rating(p[0]);
            r.addProperty("productAvgRating", rt.get("avg").getAsDouble());
            r.addProperty("productRatingCount", rt.get("count").getAsInt());
            r.addProperty("groupType", "prod");
            r.addProperty("isMarketPlace", false);
            r.add("plpFlags", new JsonArray());
            records.add(r);
        }
        JsonArray groups = new JsonArray();
        String[][] dims = {{"brand", "Marca"}, {"color", "Color"}, {"category", "Categoría"}};
        for (String[] dim : dims) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String[] p : found) {
                for (String value : values(p, dim[0])) counts.merge(value, 1, Integer::sum);
            }
            JsonArray refs = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject ref = new JsonObject();
                String id = dim[0] + "-" + e.getKey();
                ref.addProperty("refinementId", id);
                ref.addProperty("label", dim[0].equals("category") ? categoryName(e.getKey()) : e.getKey());
                ref.addProperty("count", e.getValue());
                ref.addProperty("selected", refinements.contains(id));
                refs.add(ref);
            }
            JsonObject g = new JsonObject();
            g.addProperty("name", dim[1]);
            g.addProperty("dimensionName", dim[0]);
            g.addProperty("multiSelect", true);
            g.add("refinement", refs);
            groups.add(g);
        }
        JsonArray sorts = new JsonArray();
        for (String[] so : new String[][]{{"price|0", "Menor precio"}, {"price|1", "Mayor precio"}, {"name|0", "Nombre"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("sortBy", so[0]);
            o.addProperty("label", so[1]);
            sorts.add(o);
        }
        JsonObject state = new JsonObject();
        state.addProperty("totalNumRecs", String.valueOf(shown.size()));
        state.addProperty("firstRecNum", String.valueOf(skip + 1));
        state.addProperty("lastRecNum", String.valueOf(skip + records.size()));
        state.addProperty("recsPerPage", String.valueOf(per));
        state.addProperty("originalSearchTerm", text);
        state.addProperty("currentSortOption", sort);
        state.addProperty("currentFilters", String.join(",", refinements));
        JsonObject plp = new JsonObject();
        plp.addProperty("skip", skip);
        plp.addProperty("label", category != null && !category.isEmpty() ? categoryName(category) : text);
        plp.add("plpState", state);
        plp.add("sortOptions", sorts);
        plp.add("refinementGroups", groups);
        plp.add("records", records);
        JsonObject nav = new JsonObject();
        for (String k : new String[]{"ancester", "current", "childs"}) nav.add(k, new JsonArray());
        JsonObject current = new JsonObject();   // the listing's own node (the sort tracking reads it)
        current.addProperty("label", plp.get("label").getAsString());
        nav.getAsJsonArray("current").add(current);
        plp.add("navigation", nav);
        JsonObject o = ok();
        o.addProperty("pageType", "PLP");
        o.addProperty("nullSearch", shown.isEmpty());
        o.add("nullPageContent", new JsonArray());
        o.add("plpResults", plp);
        return o;
    }

    static List<String> values(String[] p, String dim) {
        List<String> l = new ArrayList<>();
        if (dim.equals("brand")) l.add(p[2]);
        if (dim.equals("category")) l.add(p[3]);
        if (dim.equals("color")) for (Object[] v : variantsOf(p[0])) l.add((String) v[2]);
        return l;
    }

    static boolean refines(String[] p, String refinementId) {
        int dash = refinementId.indexOf('-');
        return dash > 0 && values(p, refinementId.substring(0, dash)).contains(refinementId.substring(dash + 1));
    }

    static String categoryName(String id) {
        for (String[] c : CATEGORIES) if (c[0].equals(id)) return c[1];
        return id;
    }

    private JsonObject pdp(Call c, String productId) {
        String[] p = product(productId);
        if (p == null) return fail(c, 404, 1, "Error", "Producto no encontrado");
        Object[] first = variantsOf(p[0]).get(0);
        JsonObject info = new JsonObject();
        info.addProperty("productId", p[0]);
        info.addProperty("displayName", p[1]);
        info.addProperty("brand", p[2]);
        info.addProperty("categoryId", p[3]);
        info.addProperty("categoryName", categoryName(p[3]));
        info.addProperty("longDescription", p[4]);
        info.addProperty("itrElegibility", Arrays.stream(STORE_STOCK).anyMatch(r -> p[0].equals(productOf((String) r[1]))));   // stocked in a store
        info.addProperty("type", "Soft Line");
        List<Object[]> offers = offersOf((String) first[0]);   // sold by marketplace sellers: the best offer first
        info.addProperty("isMarketPlace", !offers.isEmpty());
        if (!offers.isEmpty()) info.addProperty("sellerName", (String) offers.get(0)[2]);
        info.add("flags", new JsonArray());
        info.addProperty("breadCrumb", categoryName(p[3]));
        info.addProperty("zaldenex", SIZE_GUIDES.containsKey(p[3]));   // fit advice (ZaldeNex) where the category has a size guide
        JsonObject edd = new JsonObject();
        String[] delivery = Arrays.stream(DELIVERY).filter(d -> d[0].equals(p[0])).findFirst().orElse(null);
        edd.addProperty("eddEnabled", delivery != null);
        if (delivery != null) edd.addProperty("edd", delivery[1]);
        edd.addProperty("isSpecialSale", false);
        info.add("eddInfo", edd);
        String[] installFields = {"productId", "warrantyService", "comfortService", "policies", "warrantyPolicies", "deliveryPolicy"};
        for (String[] s : INSTALL) if (s[0].equals(p[0])) for (int k = 1; k < installFields.length; k++) info.addProperty(installFields[k], s[k]);
        JsonObject promotions = new JsonObject();   // the product's own lists (read while no variant is picked)
        for (String list : new String[]{"lpPromotions", "otherPromotions", "specialPromotions"}) promotions.add(list, new JsonArray());
        info.add("promotions", promotions);
        info.addProperty("shortDescription", p[4]);
        info.addProperty("defaultSkuId", (String) first[0]);
        info.addProperty("listPrice", (double) first[4]);
        info.addProperty("promoPrice", (double) first[5]);
        info.addProperty("salePrice", (double) first[5]);
        for (int k : new int[]{4, 5}) {   // price ranges over the product's variants (list, promo)
            java.util.DoubleSummaryStatistics r = variantsOf(p[0]).stream().mapToDouble(v -> (double) v[k]).summaryStatistics();
            info.addProperty(k == 4 ? "minimumListPrice" : "minimumPromoPrice", r.getMin());
            info.addProperty(k == 4 ? "maximumListPrice" : "maximumPromoPrice", r.getMax());
        }
        JsonObject rt = rating(p[0]);
        info.addProperty("avgRating", rt.get("avg").getAsDouble());
        info.addProperty("ratingCount", rt.get("count").getAsInt());
        info.add("images", images((String) first[0]));
        JsonArray variants = new JsonArray();
        for (Object[] v : variantsOf(p[0])) {
            int left = stock.get((String) v[0]);
            JsonObject o = new JsonObject();
            o.addProperty("sku", (String) v[0]);
            o.addProperty("color", (String) v[2]);
            o.addProperty("size", (String) v[3]);
            o.addProperty("listPrice", (double) v[4]);
            o.addProperty("promoPrice", (double) v[5]);
            o.addProperty("salePrice", (double) v[5]);
            o.addProperty("hasStock", left > 0);
            o.addProperty("hasValidOnlineInventory", left > 0);
            JsonObject inv = new JsonObject();
            inv.addProperty("inventoryStatus", left > 0);
            inv.addProperty("stock", left);
            inv.addProperty("storeId", "online");
            JsonArray invs = new JsonArray();
            invs.add(inv);
            o.add("inventory", invs);
            o.add("images", images((String) v[0]));
            List<Object[]> sellers = offersOf((String) v[0]);
            o.addProperty("sellersCount", Math.max(1, sellers.size()));
            if (!sellers.isEmpty()) {   // the best offer's seller
                Object[] of = sellers.get(0);
                o.addProperty("sellerId", (String) of[1]);
                o.addProperty("bestSeller", (String) of[2]);
                o.addProperty("offerId", "of-" + of[1] + "-" + v[0]);
                o.addProperty("sellerSkuId", of[1] + "-" + v[0]);
                o.addProperty("hasHybridSeller", true);
            }
            o.addProperty("sizeSequence", (String) v[3]);
            for (String flag : new String[]{"discountPromotion", "msisplPromotion", "regaloPmr"}) o.addProperty(flag, false);
            String[] gift = Arrays.stream(GIFT_PROMOS).filter(g -> g[0].equals(v[0])).findFirst().orElse(null);   // a gift with its purchase
            if (gift != null) {
                o.addProperty("regaloPmr", true);
                o.addProperty("labelMsi2", "Regalo con compra");
                o.addProperty("labelDescriptionMsi2", product((String) variant(gift[1])[1])[1] + " de regalo en compras desde $" + gift[2]);
            }
            for (String list : new String[]{"emiPromotions", "emiOtherPromotions", "zaltavanPromotions", "otherPromotions", "specialPromotions"}) {
                o.add(list, new JsonArray());
            }
            if (delivery != null) o.getAsJsonArray("otherPromotions").add(delivery[2]);
            variants.add(o);
        }
        for (Object[] v : variantsOf(p[0])) {   // the product's gifts with purchase (each gift's description, image and stock), the first the default
            JsonArray gifts = new JsonArray();
            for (String[] g : GIFT_PROMOS) {
                if (!g[0].equals(v[0])) continue;
                Object[] gv = variant(g[1]);
                JsonObject gift = new JsonObject();
                gift.addProperty("giftDescription", product((String) gv[1])[1] + " de regalo");
                gift.addProperty("promotionGiftSkuAvailable", stock.get(g[1]) > 0);
                gift.addProperty("isDefault", gifts.isEmpty());
                gift.addProperty("promoSmallImageURL", image(g[1]));
                gift.addProperty("promoXLImageURL", image(g[1]));
                gift.addProperty("associatedSkuId", g[1]);
                gift.addProperty("productId", (String) gv[1]);
                gift.addProperty("productType", "Soft Line");
                gifts.add(gift);
            }
            if (gifts.isEmpty()) continue;
            JsonObject gwp = new JsonObject();
            gwp.addProperty("promotionalGiftKey", "gwp" + v[0]);
            gwp.addProperty("promotionalGiftMessage", "Regalo con compra: " + gifts.get(0).getAsJsonObject().get("giftDescription").getAsString());
            gwp.add("gifts", gifts);
            info.add("gwp", gwp);
            JsonObject flag = new JsonObject();   // the flag the page reads to offer the gift: it selects the first available one and opens its chooser
            flag.addProperty("name", "exclusivePromotion");
            flag.addProperty("value", true);
            info.getAsJsonArray("flags").add(flag);
        }
        JsonObject o = ok();
        o.add("productInfo", info);
        o.add("variantsInfo", variants);
        if (SIZE_GUIDES.containsKey(p[3])) o.add("sizeGuideJson", sizeGuide(p[3]));
        return o;
    }

    /** A product as the carousels list it (brand landing, recommendations). */
    static JsonObject recommendedItem(String[] p, int position) {
        Object[] v = variantsOf(p[0]).get(0);
        JsonObject it = new JsonObject();
        it.addProperty("productId", p[0]);
        it.addProperty("defaultSkuId", (String) v[0]);
        it.addProperty("displayName", p[1]);
        it.addProperty("brand", p[2]);
        it.addProperty("category", p[3]);
        it.addProperty("largeImage", image((String) v[0]));
        it.addProperty("listPrice", (double) v[4]);
        it.addProperty("promoPrice", (double) v[5]);
        it.addProperty("position", position);
        return it;
    }

    /** Recommendations for products ("recommendations": their ids, comma-separated): the other products of their categories. */
    private JsonObject recommendations(String ids) {
        List<String> given = Arrays.asList(ids.split(","));
        JsonArray items = new JsonArray();
        for (String[] p : PRODUCTS) {
            boolean near = given.stream().map(LocalBackend::product).anyMatch(g -> g != null && g[3].equals(p[3]));
            if (near && !given.contains(p[0])) items.add(recommendedItem(p, items.size()));
        }
        JsonObject o = ok();
        o.addProperty("name", "También te puede interesar");
        o.addProperty("minNumRecords", 1);
        o.addProperty("maximumNumRecords", items.size());
        o.add("recommendedItems", items);
        return o;
    }

    /** The services tab (lower-tab targeter): its sections of cards, each card naming the screen it opens. */
    private static JsonObject services() {
        String[][] cards = {   // title, description, target, component
                {"Localizador de tiendas", "Encuentra la tienda más cercana", "storelocator", "internalPage"},
                {"Tiempo aire", "Recarga tu celular", "pagos", "internalPage"}};
        JsonArray list = new JsonArray();
        for (String[] k : cards) {
            JsonObject card = new JsonObject();
            card.addProperty("title", k[0]);
            card.addProperty("description", k[1]);
            card.addProperty("target", k[2]);
            card.addProperty("component", k[3]);
            card.addProperty("type", "row");
            card.addProperty("analyticsTag", k[2]);
            list.add(card);
        }
        JsonObject section = new JsonObject(), targeter = new JsonObject();
        section.addProperty("sectionName", "Servicios para ti");
        section.addProperty("bannerType", "grid");
        section.add("cards", list);
        JsonArray sections = new JsonArray();
        sections.add(section);
        targeter.add("servicios", sections);
        JsonObject o = ok();
        o.add("targeter", targeter);
        return o;
    }

    /** A brand's landing page (v4/blp/<brand>): one tab with a line about the brand and a carousel of its products. */
    private JsonObject brandLanding(Call c, String brand) {
        JsonArray items = new JsonArray();
        String name = null;
        for (String[] p : PRODUCTS) {
            if (!p[2].equalsIgnoreCase(brand)) continue;
            name = p[2];
            items.add(recommendedItem(p, items.size()));
        }
        if (name == null) return fail(c, 200, 1, "Error", "Marca no encontrada");
        JsonObject carousel = new JsonObject(), text = new JsonObject(), page = new JsonObject(), blp = new JsonObject();
        carousel.addProperty("name", "Lo mejor de " + name);
        carousel.add("recommendedItems", items);
        carousel.addProperty("minNumRecords", 1);
        carousel.addProperty("maximumNumRecords", items.size());
        text.addProperty("textDescription", "Todo " + name + " en un solo lugar");
        JsonObject textCell = new JsonObject(), carouselCell = new JsonObject();
        textCell.addProperty("typeOfCell", "texto");
        textCell.add("textoContent", text);
        carouselCell.addProperty("typeOfCell", "carousel");
        carouselCell.add("recomendations", carousel);
        JsonArray cells = new JsonArray();
        cells.add(textCell);
        cells.add(carouselCell);
        page.addProperty("pageName", name);
        page.addProperty("pageColor", "#FFFFFF");
        page.add("celdas", cells);
        JsonArray pages = new JsonArray();
        pages.add(page);
        blp.addProperty("blpName", name);
        blp.addProperty("blpType", "brand");
        blp.addProperty("blpColor", "#FFFFFF");
        blp.add("blpResults", pages);
        JsonObject o = ok();
        o.add("targeter", blp);
        return o;
    }

    /** A sku's marketplace offers, the lowest price first. */
    static List<Object[]> offersOf(String sku) {
        List<Object[]> l = new ArrayList<>();
        for (Object[] of : OFFERS) if (of[0].equals(sku)) l.add(of);
        l.sort(Comparator.comparingDouble(of -> (double) of[6]));
        return l;
    }

    /** The sellers' offers of a sku (the product page's "N ofertas desde"). */
    private JsonObject sellersOffers(String sku) {
        JsonArray l = new JsonArray();
        for (Object[] of : offersOf(sku)) {
            JsonObject d = new JsonObject();
            d.addProperty("sellerId", (String) of[1]);
            d.addProperty("sellerName", (String) of[2]);
            d.addProperty("sellerRating", (double) of[3]);
            d.addProperty("totalReviews", (int) of[4]);
            d.addProperty("listPrice", (double) of[5]);
            d.addProperty("promoPrice", (double) of[6]);
            d.addProperty("salePrice", (double) of[6]);
            d.addProperty("offerId", "of-" + of[1] + "-" + sku);
            d.addProperty("sellerSkuId", of[1] + "-" + sku);
            d.addProperty("sellerOperatorId", "op-" + of[1]);
            l.add(d);
        }
        JsonObject o = ok();
        o.add("sellersOfferDetails", l);
        return o;
    }

    /**
     * The size-advice (ZaldeNex) service at zaldenex.url: a user token (profile/public/v3/{store}/token), the orders that
     * the app tracks with it (.../checkout), and the product widget's page (tfp-widgets/{store}/index.html), which
     * recommends the size of the product's size guide (SIZE_GUIDES) that fits the chest measure given.
     */
    private JsonElement fitAdvice(Call c) {
        if (c.path.endsWith("/token")) {
            String token = UUID.randomUUID().toString();
            fitTokens.add(token);
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return o;
        }
        if (c.path.endsWith("/checkout") && c.method.equals("POST")) {
            if (!fitTokens.contains(c.ex.getRequestHeaders().getFirst("X-TF-UserToken"))) return fail(c, 401, 1, "Unauthorized", "Token no válido");
            JsonObject order = c.body.getAsJsonObject().deepCopy();
            order.addProperty("userId", c.ex.getRequestHeaders().getFirst("X-TF-StoreUserId"));
            fitOrders.add(order);
            return order;
        }
        if (!c.path.endsWith("/index.html")) return null;
        JsonObject fits = new JsonObject();   // product id -> its size guide's rows (size, chest cm)
        for (String[] p : PRODUCTS) if (SIZE_GUIDES.containsKey(p[3])) fits.add(p[0], gson.toJsonTree(SIZE_GUIDES.get(p[3])));
        c.rawType = "text/html; charset=UTF-8";
        c.raw = """
                <!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
                <style>body{margin:0;font:14px sans-serif;color:#222;background:#fff}input{width:5em}</style></head><body>
                <div id="w" hidden><b>Encuentra tu talla</b><br>Tu pecho (cm): <input id="c" type="number">
                <button id="b">Ver talla</button><div id="r"></div></div>
                <script>
                var fits = %s, on = {}, last = {};
                window.tfc = {event: function (n, f) { (on[n] = on[n] || []).push(f); if (n in last) f(last[n]); }};
                function fire(n, e) { last[n] = e; (on[n] || []).forEach(function (f) { f(e); }); }
                var style = new URLSearchParams(location.hash.substring(1)).get('styleId'), fit = fits[style], res = {};
                res[style] = {isWidgetVisible: !!fit, successType: fit ? 'sizeGuide' : 'noFit'};
                fire('widgetResponse', {retailerWidgetResult: res});
                if (fit) {
                  document.getElementById('w').hidden = false;
                  document.getElementById('b').onclick = function () {
                    var cm = +document.getElementById('c').value, size = null;
                    fit.forEach(function (s) { var r = s[1].split('-'); if (cm >= +r[0] && cm <= +r[1]) size = s[0]; });
                    document.getElementById('r').textContent = size ? 'Tu talla: ' + size : 'Ninguna talla para esa medida';
                    if (size) fire('widgetResponse', {autoSizeSelect: [{styleId: style, size: size}]});
                  };
                  fire('widgetHeight', {height: document.body.scrollHeight});
                }
                fire('widgetReady', {});
                </script></body></html>
                """.formatted(fits).getBytes(StandardCharsets.UTF_8);
        return ok();
    }

    /** A category's size guide: its sizes' measures and how to take them. */
    static JsonObject sizeGuide(String category) {
        JsonObject g = new JsonObject();
        g.addProperty("Main_Title", categoryName(category));
        g.add("Titles", new Gson().toJsonTree(new String[]{"Talla", "Pecho (cm)"}));
        g.add("Table_Content", new Gson().toJsonTree(SIZE_GUIDES.get(category)));
        g.addProperty("Description", "Mide con una cinta métrica sobre tu ropa interior");
        JsonObject step = new JsonObject();
        step.addProperty("title", "Pecho");
        step.addProperty("content", "Rodea la parte más ancha del pecho");
        JsonArray steps = new JsonArray();
        steps.add(step);
        g.add("Content", steps);
        return g;
    }

    static JsonObject images(String sku) {
        JsonObject i = new JsonObject();
        i.addProperty("sm", image(sku));
        i.addProperty("lg", image(sku));
        i.addProperty("xl", image(sku));
        JsonArray gallery = new JsonArray();
        gallery.add(image(sku));
        gallery.add(image(sku).replace(".jpg", "-2.jpg"));   // a second view of it
        i.add("galleryImages", gallery);
        return i;
    }

    /** Product images and the photos of its reviews, in the reviews-media shape. */
    private JsonObject media(String productId) {
        JsonArray items = new JsonArray();
        for (Object[] v : variantsOf(productId)) {
            JsonObject original = new JsonObject();
            original.addProperty("link", image((String) v[0]));
            JsonObject m = new JsonObject();
            m.addProperty("id", "m" + v[0]);
            m.addProperty("type", "image");
            m.add("original", original);
            JsonObject it = new JsonObject();
            it.addProperty("id", "i" + v[0]);
            it.add("media", m);
            items.add(it);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** Adds to the session's bag; null when done, else the reason. */
    private String add(Session s, String sku, int quantity) {
        return add(s, sku, quantity, null);
    }

    /** Adds to the session's bag, for a gift registry when [event] is given (its own line); null when done, else the reason. */
    private String add(Session s, String sku, int quantity, String event) {
        return add(s, sku, quantity, event, null);
    }

    /** As above, for the registry's celebrated [recipient] when given (their index, as its celebrated are counted): a line of their own. */
    private String add(Session s, String sku, int quantity, String event, String recipient) {
        return add(s, sku, quantity, event, recipient, null);
    }

    /** As above, for a marketplace [seller]'s offer when given (its seller id): a line of its own, at that offer's price. */
    private String add(Session s, String sku, int quantity, String event, String recipient, String seller) {
        if (sku == null || variant(sku) == null) return "Producto no encontrado";
        for (Map.Entry<String, String[]> e : s.bag.entrySet()) {
            if (e.getValue()[0].equals(sku) && Objects.equals(event, e.getValue().length > 2 ? e.getValue()[2] : null)
                    && Objects.equals(recipient, e.getValue().length > 3 ? e.getValue()[3] : null)
                    && Objects.equals(seller, e.getValue().length > 4 ? e.getValue()[4] : null)) {
                int q = Integer.parseInt(e.getValue()[1]) + quantity;
                if (q > stock.get(sku)) return "Sin existencias suficientes";
                e.getValue()[1] = String.valueOf(q);
                return null;
            }
        }
        if (quantity > stock.get(sku)) return "Sin existencias suficientes";
        s.bag.put("ci" + (seq++), seller != null ? new String[]{sku, String.valueOf(quantity), event, recipient, seller}
                : event == null ? new String[]{sku, String.valueOf(quantity)}
                : recipient == null ? new String[]{sku, String.valueOf(quantity), event} : new String[]{sku, String.valueOf(quantity), event, recipient});
        return null;
    }

    private JsonObject addMany(Call c, Session s) {
        JsonArray items = c.body != null && c.body.isJsonObject() && c.body.getAsJsonObject().has("collectionProducts")
                ? c.body.getAsJsonObject().getAsJsonArray("collectionProducts") : new JsonArray();
        JsonArray added = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : null;
            String sku = item == null ? e.getAsString() : item.has("sku") ? item.get("sku").getAsString()
                    : item.get("catalogRefIds").getAsString();
            int q = e.isJsonObject() && e.getAsJsonObject().has("quantity") ? e.getAsJsonObject().get("quantity").getAsInt() : 1;
            String seller = item != null && item.has("sellerId") ? item.get("sellerId").getAsString() : null;   // a marketplace offer: the seller the app sends
            String err = add(s, sku, q, null, null, offer(sku, seller) != null ? seller : null);
            if (err != null) return fail(c, 200, 1, "Error", err);
            String gift = item != null && item.has("giftSku") ? item.get("giftSku").getAsString() : "";   // one of its own promotion's gifts
            for (Map.Entry<String, String[]> l : s.bag.entrySet())
                if (l.getValue().length == 2 && l.getValue()[0].equals(sku) && Arrays.stream(GIFT_PROMOS).anyMatch(g -> g[0].equals(sku) && g[1].equals(gift))) s.gifts.put(l.getKey(), gift);
            Object[] v = variant(sku);
            JsonObject d = new JsonObject();
            d.addProperty("sku", sku);
            d.addProperty("displayName", product((String) v[1])[1]);
            d.addProperty("color", (String) v[2]);
            d.addProperty("size", (String) v[3]);
            d.addProperty("quantity", q);
            d.addProperty("listPrice", (double) v[4]);
            d.addProperty("salePrice", (double) v[5]);
            d.addProperty("imageURL", image(sku));
            for (Map.Entry<String, String[]> l : s.bag.entrySet()) if (l.getValue()[0].equals(sku)) d.addProperty("commerceItemId", l.getKey());
            added.add(d);
        }
        double[] t = totals(s.bag.values());
        JsonObject total = new JsonObject();
        total.addProperty("productsQuantity", (int) t[3]);
        total.addProperty("subtotal", t[0]);
        total.addProperty("discount", t[0] - t[1]);
        total.addProperty("total", t[1]);
        JsonObject o = ok();
        o.add("addedProductsDetails", added);
        o.add("total", total);
        return o;
    }

    /** A sku's offer by the seller [sellerId], or null. */
    static Object[] offer(String sku, String sellerId) {
        for (Object[] of : OFFERS) if (of[0].equals(sku) && of[1].equals(sellerId)) return of;
        return null;
    }

    /** A bag line's {list price, sale price}: its seller's offer's where the line names one, else the sku's. */
    static double[] prices(String[] line) {
        Object[] of = line.length > 4 ? offer(line[0], line[4]) : null;
        if (of != null) return new double[]{(double) of[5], (double) of[6]};
        Object[] v = variant(line[0]);
        return new double[]{(double) v[4], (double) v[5]};
    }

    /** {list subtotal, sale subtotal, shipping, items}. */
    static double[] totals(Iterable<String[]> lines) {
        double list = 0, sale = 0, items = 0;
        for (String[] l : lines) {
            double[] pr = prices(l);
            int q = Integer.parseInt(l[1]);
            list += pr[0] * q;
            sale += pr[1] * q;
            items += q;
        }
        return new double[]{list, sale, sale > 0 && sale < 999 ? 99.0 : 0.0, items};
    }

    private JsonObject bag(Session s) {
        JsonArray products = new JsonArray();
        Map<String, JsonObject> registryItems = new HashMap<>();   // event (and celebrated) -> its bag item: a registry's gifts for one celebrated go together
        for (Map.Entry<String, String[]> e : s.bag.entrySet()) {
            Object[] v = variant(e.getValue()[0]);
            int q = Integer.parseInt(e.getValue()[1]);
            JsonObject basic = new JsonObject();
            basic.addProperty("itemDisplayName", product((String) v[1])[1]);
            basic.addProperty("productImageURL", image((String) v[0]));
            double[] pr = prices(e.getValue());
            basic.addProperty("listPrice", pr[0]);
            basic.addProperty("salePrice", pr[1]);
            basic.addProperty("listPriceWithDiscount", pr[1]);
            basic.addProperty("discountAmount", (pr[0] - pr[1]) * q);
            basic.addProperty("totalPriceWithDiscount", pr[1] * q);
            basic.addProperty("quantity", q);
            Object[] of = e.getValue().length > 4 ? offer((String) v[0], e.getValue()[4]) : null;
            if (of != null) {   // a marketplace offer's line: its seller, as the app sent it
                basic.addProperty("sellerId", (String) of[1]);
                basic.addProperty("sellerName", (String) of[2]);
                basic.addProperty("offerId", "of-" + of[1] + "-" + v[0]);
                basic.addProperty("sellerSkuId", of[1] + "-" + v[0]);
                basic.addProperty("sellerOperatorId", "op-" + of[1]);
                basic.addProperty("marketplaceMessage", "Vendido y enviado por " + of[2]);
            }
            String event = e.getValue().length > 2 ? e.getValue()[2] : null;
            String recipient = e.getValue().length > 3 ? e.getValue()[3] : null;   // the celebrated chosen on the registry's gift sheet
            basic.addProperty("isGRConversionEligible", event == null);
            JsonObject bp = new JsonObject();
            bp.addProperty("commerceItemId", e.getKey());
            bp.addProperty("catalogRefId", (String) v[0]);
            bp.addProperty("sku", (String) v[0]);
            bp.addProperty("productId", (String) v[1]);
            bp.addProperty("categoryId", product((String) v[1])[3]);
            bp.addProperty("productType", "Soft Line");
            JsonObject variants = new JsonObject();
            variants.addProperty("color", (String) v[2]);
            variants.addProperty("size", (String) v[3]);
            bp.add("selectedVariants", variants);
            bp.addProperty("eligibleForRegaloPmr", Arrays.stream(GIFT_PROMOS).anyMatch(g -> g[0].equals(v[0])));   // its gift with purchase
            JsonObject wrap = new JsonObject();
            JsonObject wrapMessage = new JsonObject();
            wrapMessage.addProperty("available", true);
            wrapMessage.addProperty("selectedMessage", s.wraps.getOrDefault(e.getKey(), ""));
            wrap.add("giftWrapMessage", wrapMessage);
            bp.add("giftWrapOptions", wrap);
            bp.add("basicInformation", basic);
            String key = event == null ? null : event + "/" + recipient;
            JsonObject item = registryItems.get(key);
            if (item == null) {   // one bag item a line, or a registry's
                JsonObject gift = new JsonObject();
                gift.addProperty("isEntitledForGiftMessage", event != null);
                JsonObject r = event == null ? null : registryById(event);
                if (r != null) {
                    JsonArray owners = r.getAsJsonArray("owners");
                    int chosen = recipient != null && recipient.matches("\\d+") && Integer.parseInt(recipient) < owners.size() ? Integer.parseInt(recipient) : 0;
                    JsonObject owner = owners.get(chosen).getAsJsonObject();   // the first owner where the line names none (bought for the registry from the bag)
                    String celebrated = owner.get("firstName").getAsString() + " " + owner.get("lastName").getAsString();
                    gift.addProperty("eventNumber", event);
                    gift.addProperty("eventName", r.get("eventName").getAsString());
                    gift.addProperty("eventType", r.get("eventType").getAsString());
                    gift.addProperty("eventDate", r.get("eventDate").getAsString());
                    gift.addProperty("celebrated", celebrated);
                    gift.addProperty("celebrity1Name", celebrated);
                    gift.addProperty("ownerName", celebrated);
                    gift.addProperty("eventRecipientIndex", recipient != null ? recipient : "1");
                    gift.addProperty("giftMessage", s.notes.getOrDefault(e.getKey(), ""));
                }
                item = new JsonObject();
                item.add("giftMessageOptions", gift);
                item.add("products", new JsonArray());
                products.add(item);
                if (event != null) registryItems.put(key, item);
            }
            item.getAsJsonArray("products").add(bp);
            String gift = s.gifts.get(e.getKey());
            if (gift != null) {   // its gift with purchase: free, on a line of its own that names the sku it comes with
                Object[] gv = variant(gift);
                JsonObject g = bp.deepCopy(), gb = g.getAsJsonObject("basicInformation"), gs = g.getAsJsonObject("selectedVariants");
                g.addProperty("commerceItemId", e.getKey() + "-regalo");
                g.addProperty("catalogRefId", gift);
                g.addProperty("sku", gift);
                g.addProperty("productId", (String) gv[1]);
                g.addProperty("eligibleForRegaloPmr", false);
                g.addProperty("promotionalParentSkuId", (String) v[0]);
                g.addProperty("promotionalGiftItemMessage", "Regalo con compra");
                g.getAsJsonObject("giftWrapOptions").getAsJsonObject("giftWrapMessage").addProperty("selectedMessage", "");   // not wrapped itself: the wrap message is its line's
                gs.addProperty("color", (String) gv[2]);
                gs.addProperty("size", (String) gv[3]);
                gb.addProperty("itemDisplayName", product((String) gv[1])[1]);
                gb.addProperty("productImageURL", image(gift));
                for (String k : new String[]{"listPrice", "salePrice", "listPriceWithDiscount", "discountAmount", "totalPriceWithDiscount"}) gb.addProperty(k, 0.0);
                JsonObject gi = new JsonObject();   // in a group of its own, as the bag removes it with its line
                gi.add("giftMessageOptions", item.get("giftMessageOptions").deepCopy());
                gi.add("products", new JsonArray());
                gi.getAsJsonArray("products").add(g);
                products.add(gi);
            }
        }
        JsonArray saved = new JsonArray();
        for (Map.Entry<String, String> e : s.saved.entrySet()) {
            Object[] v = variant(e.getValue());
            JsonObject p = new JsonObject();
            p.addProperty("savedItemId", e.getKey());
            p.addProperty("sku", e.getValue());
            p.addProperty("productId", (String) v[1]);
            p.addProperty("displayName", product((String) v[1])[1]);
            p.addProperty("image", image(e.getValue()));
            p.addProperty("listPrice", (double) v[4]);
            p.addProperty("promoPrice", (double) v[5]);
            p.addProperty("productType", "Soft Line");
            p.addProperty("quantity", 1);
            p.addProperty("stockAvailability", 1);
            JsonObject variants = new JsonObject();
            variants.addProperty("color", (String) v[2]);
            variants.addProperty("size", (String) v[3]);
            p.add("variants", variants);
            saved.add(p);
        }
        double[] t = totals(s.bag.values());
        double off = s.coupon == null || s.bag.isEmpty() ? 0.0 : COUPONS.get(s.coupon);
        JsonObject sum = new JsonObject();
        sum.addProperty("rawSubtotal", t[0]);
        sum.addProperty("savePrice", t[0] - t[1]);
        sum.addProperty("couponSavePrice", off);
        sum.addProperty("shippingCost", t[2]);
        sum.addProperty("totalPrice", t[1] + t[2] - off);
        sum.addProperty("totalItems", (int) t[3]);
        JsonObject o = ok();
        o.addProperty("orderID", "o" + Math.abs(s.hashCode()));
        o.add("shoppingBagSumary", sum);
        o.add("shoppingBagItems", products);
        o.add("savedForLaterProducts", saved);
        if (off > 0) {
            o.addProperty("couponCode", s.coupon);
            o.addProperty("couponDescription", "Cupón " + s.coupon + ": $" + (int) off + " de descuento");
        }
        return o;
    }

    /**
     * The bag lines' delivery dates (itemDetails: skuId, quantity): business days from today, from the warehouse or a store
     * (STORES) holding the pieces: the next one where such a place shares the delivery postal code's zone (its first digit;
     * the customer's default address, else the request's store zip), 3 otherwise; a line without the pieces gets an error.
     */
    private JsonObject edd(Call c) {
        JsonObject u = user(c);
        String zip = c.p.getOrDefault("nearByZipCode", "").isEmpty() ? c.p.getOrDefault("favStoreZipCode", "") : c.p.get("nearByZipCode");
        for (JsonObject a : u == null ? List.<JsonObject>of() : addresses.getOrDefault(u.get("profileId").getAsString(), List.of()))
            if (a.get("defaultAddress").getAsBoolean() && a.has("postalCode")) zip = a.get("postalCode").getAsString();
        JsonArray products = new JsonArray(), errors = new JsonArray();
        for (JsonElement e : c.body.getAsJsonObject().getAsJsonArray("itemDetails")) {
            String sku = e.getAsJsonObject().get("skuId").getAsString();
            int q = intOf(e.getAsJsonObject().has("quantity") ? e.getAsJsonObject().get("quantity").getAsString() : null, 1);
            List<String> places = new ArrayList<>();   // postal codes of the places holding the pieces
            for (String[] st : STORES) {
                int pieces = st[7].equals("WS") ? stock.getOrDefault(sku, 0)
                        : storePieces(st[0], sku);
                if (pieces >= q) places.add(st[4]);
            }
            String date = "";
            if (places.isEmpty()) {
                JsonObject error = new JsonObject();
                error.addProperty("sku", sku);
                error.addProperty("message", variant(sku) == null ? "Artículo no disponible" : "Sin existencias suficientes");
                errors.add(error);
            } else {
                String zone = zip;
                int days = places.stream().anyMatch(pc -> !zone.isEmpty() && pc.charAt(0) == zone.charAt(0)) ? 1 : 3;
                java.time.LocalDate d = java.time.LocalDate.now();
                while (days > 0) if ((d = d.plusDays(1)).getDayOfWeek().getValue() < 6) days--;
                date = d.equals(java.time.LocalDate.now().plusDays(1)) ? "Recíbelo mañana"
                        : d.format(java.time.format.DateTimeFormatter.ofPattern("EEEE d 'de' MMMM", Locale.forLanguageTag("es-MX")));
                date = date.substring(0, 1).toUpperCase(Locale.ROOT) + date.substring(1);
            }
            JsonObject p = new JsonObject();
            p.addProperty("productId", sku);
            p.addProperty("estimatedDeliveryDate", date);
            products.add(p);
        }
        JsonObject details = new JsonObject();
        details.add("products", products);
        details.add("edderrorMessages", errors);
        JsonObject o = ok();
        o.add("eddDetails", details);
        return o;
    }

    private JsonObject login(Call c, Session s) {
        String login = c.p.get("login"), password = c.p.get("password"), token = c.p.get("token");
        String basic = c.ex.getRequestHeaders().getFirst("Authorization");
        if (basic != null && basic.startsWith("Basic ")) {
            String[] up = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            login = up[0];
            password = up.length > 1 ? up[1] : "";
        }
        JsonObject owner = tokenOwner(token);
        for (JsonObject u : users.values()) {
            boolean byPassword = u.get("emailId").getAsString().equalsIgnoreCase(login) && u.get("password").getAsString().equals(password);
            if (byPassword || u == owner) {
                s.profileId = u.get("profileId").getAsString();
                signedIn = s.profileId;
                return loginDto(u);
            }
        }
        return fail(c, 401, 2, "Forbidden", "Usuario o contraseña incorrectos");
    }

    /** The password form (e-mail and password in a Basic header): they must be the signed-in customer's own. */
    private JsonObject reAuthenticate(Call c) {
        String basic = c.ex.getRequestHeaders().getFirst("Authorization");
        String[] up = basic != null && basic.startsWith("Basic ")
                ? new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2) : new String[0];
        JsonObject u = user(c);
        if (u != null && up.length == 2 && u.get("emailId").getAsString().equalsIgnoreCase(up[0].trim()) && u.get("password").getAsString().equals(up[1])) return ok();
        return fail(c, 401, 2, "Forbidden", "Usuario o contraseña incorrectos");
    }

    private JsonObject register(Call c, Session s) {
        String email = c.p.get("email") != null ? c.p.get("email") : c.p.get("login");
        if (email == null || c.p.get("password") == null) return fail(c, 400, 1, "Error", "Faltan datos");
        for (JsonObject u : users.values()) {
            if (u.get("emailId").getAsString().equalsIgnoreCase(email)) return fail(c, 200, 1, "Error", "La cuenta ya existe");
        }
        JsonObject u = new JsonObject();
        u.addProperty("profileId", "p" + (seq++));
        u.addProperty("emailId", email);
        u.addProperty("password", c.p.get("password"));
        u.addProperty("firstName", c.p.getOrDefault("firstName", ""));
        u.addProperty("lastName", c.p.getOrDefault("lastName", ""));
        u.addProperty("token", "tok-" + UUID.randomUUID());
        users.put(u.get("profileId").getAsString(), u);
        s.profileId = u.get("profileId").getAsString();
        signedIn = s.profileId;
        return loginDto(u);
    }

    /** A server-defined form (formData.formulario.sections[].fields[]); the profile form's fields in the order its screen reads them. */
    private JsonObject form(Call c, String name) {
        boolean address = name.equals("DeliveryAddress");   // the address form's fields in the fixed order its screens read them
        boolean card = name.equals("UpdateCreditCards");   // the card edit form: nickname and default switch (its header), then the billing address
        if (!name.equals("UpdateProfile") && !address && !card) return fail(c, 404, 1, "Error", "Formulario no disponible: " + name);
        String letters = "^[A-Za-zÁÉÍÓÚÜáéíóúüÑñ ]*$", words = "^[A-Za-z0-9ÁÉÍÓÚÜáéíóúüÑñ .#-]*$", any = ".*";
        Object[][] rows = card ? new Object[][]{
                {"txtNickname", "Nombre corto de la tarjeta", "TextFloatLabelRow", "default", false, words, words},
                {"swtTarjetaPredert", "Usar como tarjeta predeterminada", "switches", "default", false, any, any},
                {"txtNombre", "Nombre del titular", "TextFloatLabelRow", "letters", true, letters, letters},
                {"txtPais", "País", "PickerCountries", "default", true, words, words},
                {"txtCP", "Código postal", "TextFloatLabelRow", "numeric", true, "^\\d{5}$", "^\\d$"},
                {"txtEstado", "Estado", "TextFloatLabelRow", "default", true, words, words},
                {"txtDelegacion", "Municipio o delegación", "TextFloatLabelRow", "default", true, words, words},
                {"txtColonia", "Colonia", "TextFloatLabelRow", "default", true, words, words},
                {"txtCalle", "Calle", "TextFloatLabelRow", "default", true, words, words},
                {"txtNumExterior", "Número exterior", "TextFloatLabelRow", "default", true, words, words}} : address ? new Object[][]{
                {"txtNombre", "Nombre(s)", "TextFloatLabelRow", "letters", true, letters, letters},
                {"txtSegundoNombre", "Segundo nombre", "TextFloatLabelRow", "letters", false, letters, letters},
                {"txtApPaterno", "Apellido paterno", "TextFloatLabelRow", "letters", true, letters, letters},
                {"txtApMaterno", "Apellido materno", "TextFloatLabelRow", "letters", false, letters, letters},
                {"txtNombreCorto", "Nombre corto de la dirección", "TextFloatLabelRow", "default", true, words, words},
                {"txtCP", "Código postal", "TextFloatLabelRow", "numeric", true, "^\\d{5}$", "^\\d$"},
                {"chkSinCP", "No conozco mi código postal", "CheckboxRow", "default", false, any, any},
                {"txtEstado", "Estado", "TextFloatLabelRow", "default", true, words, words},
                {"txtDelegacion", "Municipio o delegación", "TextFloatLabelRow", "default", true, words, words},
                {"txtColonia", "Colonia", "TextFloatLabelRow", "default", true, words, words},
                {"txtColoniaOtra", "Otra colonia", "TextFloatLabelRow", "default", false, words, words},
                {"txtCiudad", "Ciudad", "TextFloatLabelRow", "letters", true, letters, letters},
                {"txtCalle", "Calle", "TextFloatLabelRow", "default", true, words, words},
                {"txtNumExterior", "Número exterior", "TextFloatLabelRow", "default", true, words, words},
                {"txtNumInterior", "Número interior", "TextFloatLabelRow", "default", false, words, words},
                {"txtEdificio", "Edificio", "TextFloatLabelRow", "default", false, words, words},
                {"txtEntreCalle1", "Entre la calle", "TextFloatLabelRow", "default", false, words, words},
                {"txtEntreCalle2", "Y la calle", "TextFloatLabelRow", "default", false, words, words},
                {"txtCelular", "Teléfono celular", "TextFloatLabelRow", "phonePadCelular", true, "^\\d{10}$", "^\\d$"},
                {"txtTelefonoParticular", "Teléfono particular", "TextFloatLabelRow", "phonePad", false, "^[\\d() ]*$", "^[\\d() ]$"},
                {"swtDirecPredert", "Usar como dirección predeterminada", "switches", "default", false, any, any}} : new Object[][]{   // id, title, field type, keyboard, required, regex, regex of each typed character
                {"firstName", "Nombre(s)", "TextFloatLabelRow", "letters", true, letters, letters},
                {"paternalLastname", "Apellido paterno", "TextFloatLabelRow", "letters", true, letters, letters},
                {"maternalLastname", "Apellido materno", "TextFloatLabelRow", "letters", false, letters, letters},
                {"email", "Correo electrónico", "TextFloatLabelRow", "email", true, "^[\\w.+-]+@[\\w.-]+\\.[A-Za-z]{2,}$", "^[\\w.+@-]*$"},
                {"dateNacimiento", "Fecha de nacimiento", "DateInlineRow", "default", true, "^\\d{1,2}/\\d{1,2}/\\d{4}$", "^[\\d/]*$"},
                {"gender", "Género", "SegmentedRow", "default", true, ".*", ".*"}};
        JsonArray fields = new JsonArray();
        for (Object[] r : rows) {
            JsonObject f = new JsonObject(), v = new JsonObject();
            f.addProperty("id", (String) r[0]);
            f.addProperty("titulo", (String) r[1]);
            f.addProperty("tipoCampo", (String) r[2]);
            f.addProperty("tipoTeclado", (String) r[3]);
            f.addProperty("enabled", true);
            f.addProperty("longCharacters", 60);
            v.addProperty("requerido", (Boolean) r[4]);
            v.addProperty("regex", (String) r[5]);
            v.addProperty("regexOnChange", (String) r[6]);
            v.addProperty("errorMessage", "Revisa " + ((String) r[1]).toLowerCase(Locale.ROOT));
            f.add("validation", v);
            if (r[0].equals("gender")) f.add("valores", JsonParser.parseString("[{\"label\":\"Hombre\",\"contenido\":\"male\"},{\"label\":\"Mujer\",\"contenido\":\"female\"}]"));
            fields.add(f);
        }
        JsonObject section = new JsonObject(), formulario = new JsonObject(), formData = new JsonObject();
        section.addProperty("id", card ? "datosTarjeta" : address ? "direccionEntrega" : "datosPersonales");
        section.addProperty("titulo", card ? "Dirección de facturación" : address ? "Dirección de entrega" : "Datos personales");
        section.addProperty("tituloRequired", card);
        section.addProperty("subtitulo", "");
        section.add("fields", fields);
        JsonArray sections = new JsonArray();
        sections.add(section);
        formulario.add("sections", sections);
        formData.add("formulario", formulario);
        JsonObject o = ok();
        o.add("formData", formData);
        return o;
    }

    JsonObject loginDto(JsonObject u) {
        JsonObject o = ok();
        for (String k : new String[]{"profileId", "emailId", "firstName", "lastName", "token"}) o.add(k, u.get(k));
        for (String k : new String[]{"gender", "birthday", "maternalName"}) o.addProperty(k, u.has(k) ? u.get(k).getAsString() : "");
        o.add("socialMediaInfo", new JsonObject());
        JsonArray events = new JsonArray();   // the registries the customer owns
        for (JsonObject r : registries) if (r.get("profileId").equals(u.get("profileId"))) events.add(eventInfo(r));
        o.add("eventDetails", events);
        return o;
    }

    private JsonObject addresses(Call c, List<JsonObject> mine) {
        String id = c.p.get("addressId");
        if (c.method.equals("POST") || c.method.equals("PUT")) {
            JsonObject a = null;
            for (JsonObject x : mine) if (x.get("addressId").getAsString().equals(id)) a = x;
            if (a == null) {
                if (c.method.equals("PUT")) return fail(c, 404, 1, "Error", "Dirección no encontrada");
                a = new JsonObject();
                a.addProperty("addressId", "a" + (seq++));
                a.addProperty("type", "ADDRESS");
                a.addProperty("defaultAddress", mine.isEmpty());
                mine.add(a);
            }
            String[][] keys = {{"nickname", "nickName"}, {"streetName", "address1"}, {"neighbourhood", "neighbourhood"},
                    {"postalCode", "postalCode"}, {"city", "city"}, {"state", "state"}, {"stateId", "stateId"},
                    {"exteriorNumber", "exteriorNumber"}, {"interiorNumber", "interiorNumber"}, {"building", "building"},
                    {"firstName", "firstName"}, {"lastName", "paternalLastname"}, {"maternalName", "maternalLastname"},
                    {"cellPhoneNumber", "cellularPhoneNumber"}, {"particularPhoneNumber", "particularPhoneNumber"},
                    {"newNickname", "nickName"}, {"middleName", "middleName"}, {"country", "country"}, {"settlement", "delegationMunicipality"},
                    {"neighbourhoodId", "neighborhoodId"}, {"adjacentStreet1", "address2"}, {"adjacentStreet2", "address3"}};
            for (String[] k : keys) if (c.p.containsKey(k[0])) a.addProperty(k[1], c.p.get(k[0]));
            if ("true".equals(c.p.get("default"))) for (JsonObject x : mine) x.addProperty("defaultAddress", x == a);
            return ok();
        }
        if (c.method.equals("DELETE")) {
            return mine.removeIf(x -> x.get("addressId").getAsString().equals(id)   // the account screen deletes by nickname
                    || x.has("nickName") && x.get("nickName").getAsString().equals(c.p.get("nickname"))) ? ok()
                    : fail(c, 404, 1, "Error", "Dirección no encontrada");
        }
        JsonObject o = ok();
        JsonArray list = new JsonArray();
        for (JsonObject a : mine) {
            list.add(a);
            if (a.get("defaultAddress").getAsBoolean()) o.add("defaultAddressRepositoryId", a.get("addressId"));
        }
        o.add("addresses", list);
        JsonObject who = user(c);
        o.add("storeCNCs", who.has("storeCNCs") ? who.get("storeCNCs") : new JsonArray());
        return o;
    }

    /** A store as the click-and-collect services give it (location id "st" + postal code). */
    private static JsonObject cncStore(String[] st, boolean isDefault) {
        JsonObject o = new JsonObject();
        o.addProperty("name", st[0]);
        o.addProperty("stateId", st[1]);
        o.addProperty("latitude", st[5]);
        o.addProperty("longitude", st[6]);
        o.addProperty("locationId", "st" + st[4]);
        o.addProperty("moduloDeCnC", "Módulo Click & Collect, " + st[3] + ", C.P. " + st[4]);
        o.addProperty("default", isDefault);
        return o;
    }

    /** The profile's saved cards (account/credit-cards): list, edit (PUT), delete by nickname; account/nick-name renames them. */
    private JsonObject cards(Call c, String pid) {
        List<JsonObject> mine = cards.computeIfAbsent(pid, k -> new ArrayList<>());
        if (c.path.endsWith("/nick-name")) {
            JsonArray results = new JsonArray();
            for (JsonElement e : c.body.getAsJsonObject().getAsJsonArray("cardDetails")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject r = status(1, "Not found", null).getAsJsonObject("status");
                for (JsonObject k : mine) {
                    if (!k.get("cardNickname").getAsString().equals(d.get("nickName").getAsString())) continue;
                    k.add("cardNickname", d.get("newNickName"));
                    r = ok().getAsJsonObject("status");
                    r.addProperty("status", "Success updated");
                }
                results.add(r);
            }
            JsonObject o = ok();
            o.add("responseList", results);
            return o;
        }
        if (c.method.equals("PUT")) {   // edit: the card named currentNickname takes the new nickname (if given), holder and billing address
            JsonObject k = mine.stream().filter(x -> x.get("cardNickname").getAsString().equals(c.p.get("currentNickname"))).findFirst().orElse(null);
            if (k == null) return fail(c, 404, 1, "Error", "Tarjeta no encontrada");
            if (!c.p.getOrDefault("newNickname", "").isEmpty()) k.addProperty("cardNickname", c.p.get("newNickname"));
            JsonObject b = new JsonObject();
            for (String f : new String[]{"firstName", "country", "postalCode", "state", "stateId", "settlement", "settlementId", "neighborhood", "neighborhoodId", "exteriorNumber", "city"}) b.addProperty(f, c.p.get(f));
            b.addProperty("street", c.p.get("streetName"));
            k.add("billingAddress", b);
            if ("true".equals(c.p.get("isDefault"))) { mine.remove(k); mine.add(0, k); }
            return ok();
        }
        if (c.path.endsWith("/default")) {   // the card named nickname becomes the default (the first)
            JsonObject k = mine.stream().filter(x -> x.get("cardNickname").getAsString().equals(c.p.get("nickname"))).findFirst().orElse(null);
            if (k == null) return fail(c, 404, 1, "Error", "Tarjeta no encontrada");
            mine.remove(k);
            mine.add(0, k);
            return ok();
        }
        if (c.method.equals("DELETE")) {
            return mine.removeIf(x -> x.get("cardNickname").getAsString().equals(c.p.get("nickname"))) ? ok()
                    : fail(c, 404, 1, "Error", "Tarjeta no encontrada");
        }
        JsonObject o = ok();
        JsonArray list = new JsonArray();
        mine.forEach(list::add);
        o.add("cardsList", list);
        o.addProperty("defaultCardId", mine.isEmpty() ? "" : mine.get(0).get("cardId").getAsString());
        return o;
    }

    static JsonObject invoice(String rfc, String email, String date, String serie, String folio, double amount) {
        JsonObject i = new JsonObject();
        i.addProperty("RFC_E", "ZAL850101AB1");
        i.addProperty("EMPRESA", "Zaltavan");
        i.addProperty("RFC_R", rfc);
        i.addProperty("EMAIL_ENVIO", email);
        i.addProperty("FECHA", date);
        i.addProperty("SERIE", serie);
        i.addProperty("FOLIO", folio);
        i.addProperty("IMPORTE", amount);
        i.addProperty("UUID", UUID.nameUUIDFromBytes((serie + folio).getBytes(StandardCharsets.UTF_8)).toString());
        i.addProperty("TIPO_FACT_DS", "Ingreso");
        i.addProperty("TIENDA_NOMBRE", "Tienda en línea");
        return i;
    }

    /** Invoices for an RFC issued between fechaInicial and fechaFinal (yyyy-MM-dd), in the portal's data.data shape (FECHA dd/MM/yyyy). */
    private JsonObject invoices(Map<String, String> q) {
        JsonArray found = new JsonArray();
        for (JsonObject i : invoices) {
            String[] d = i.get("FECHA").getAsString().split("/");
            String date = d[2] + "-" + d[1] + "-" + d[0];
            if (i.get("RFC_R").getAsString().equalsIgnoreCase(q.getOrDefault("rfc", ""))
                    && date.compareTo(q.getOrDefault("fechaInicial", "")) >= 0 && date.compareTo(q.getOrDefault("fechaFinal", "")) <= 0) {
                found.add(i);
            }
        }
        JsonObject data = new JsonObject(), o = new JsonObject();
        data.addProperty("resultado", found.size() == 0 ? "Sin resultados" : "OK");
        data.add("data", found);
        o.add("data", data);
        return o;
    }

    static final String[][] REGIMES = {   // SAT tax regime: code, description, person types
            {"601", "General de Ley Personas Morales", "MORAL"},
            {"605", "Sueldos y Salarios e Ingresos Asimilados a Salarios", "FISICA"},
            {"612", "Personas Físicas con Actividades Empresariales y Profesionales", "FISICA"},
            {"626", "Régimen Simplificado de Confianza", "FISICA MORAL"}};
    static final String[][] CFDI_USES = {  // SAT CFDI use: key, description, regimes it goes with
            {"G03", "Gastos en general", "601 612 626"},
            {"D01", "Honorarios médicos, dentales y gastos hospitalarios", "605 612 626"},
            {"S01", "Sin efectos fiscales", "601 605 612 626"}};
    static final String[] INVOICE_COUNTRIES = {"Estados Unidos", "Canadá", "España", "Guatemala"};   // a foreign receiver's country

    /** An order's billing code (printed on its ticket): its number in 20 digits. */
    static String billingCode(JsonObject order) {
        return String.format("%020d", Long.parseLong(order.get("orderId").getAsString().replaceAll("\\D", "")));
    }

    /** The day a cancelled line of the order was cancelled: its refund record's (the line names the record). */
    static String cancellationDate(JsonObject order, JsonArray line) {
        for (JsonElement r : order.getAsJsonArray("refunds")) {
            if (r.getAsJsonObject().get("id").getAsString().equals(line.get(2).getAsString())) return r.getAsJsonObject().get("cancellationDate").getAsString();
        }
        return "";
    }

    /** E-invoicing: a ticket's billing code and amount, the SAT catalogues, and the CFDI issued for a ticket. */
    private JsonObject einvoice(Call c, String route) {
        JsonObject order = null;
        for (JsonObject o : orders) {
            if (billingCode(o).equals(c.p.getOrDefault(route.endsWith("getAmountByBC") ? "billingCode" : "invoiceCode", ""))) order = o;
        }
        if (route.endsWith("getAmountByBC")) {
            JsonObject o = new JsonObject();
            o.addProperty("validBillingCode", order != null && !order.has("invoiceFolio"));
            o.addProperty("validAmount", order != null
                    && String.format(Locale.ROOT, "%.2f", order.get("total").getAsDouble()).equals(c.p.getOrDefault("amount", "")));
            o.addProperty("amount", order == null ? 0 : order.get("total").getAsDouble());
            o.addProperty("marketplace", false);
            return o;
        }
        String person = c.p.getOrDefault("tipoPersona", c.p.getOrDefault("personType", "")), regime = c.p.getOrDefault("regimenFiscal", c.p.getOrDefault("regFiscal", ""));
        JsonArray regimes = new JsonArray(), uses = new JsonArray();
        for (String[] r : REGIMES) {
            if (!Arrays.asList(r[2].split(" ")).contains(person)) continue;
            JsonObject e = new JsonObject();
            e.addProperty("codigo", r[0]);
            e.addProperty("descripcion", r[1]);
            regimes.add(e);
        }
        for (String[] u : CFDI_USES) {
            if (!Arrays.asList(u[2].split(" ")).contains(regime)) continue;
            JsonObject e = new JsonObject();
            e.addProperty("clave", u[0]);
            e.addProperty("descripcion", u[1]);
            uses.add(e);
        }
        JsonObject o = ok();
        if (route.endsWith("getAllRegimenesFiscales")) {
            o.add("regimenesFiscales", regimes);
            return o;
        }
        if (route.endsWith("getValidUsoCFDI")) {
            o.addProperty("tipoPersona", person);
            o.addProperty("regimenFiscal", regime);
            o.add("usosCFDI", uses);
            return o;
        }
        String rfc = c.p.getOrDefault("rfc1", "") + c.p.getOrDefault("rfc2", "") + c.p.getOrDefault("rfc3", "");
        if (order == null || order.has("invoiceFolio")) return fail(c, 200, 1, "Error", "El código de facturación no es válido o ya fue facturado");
        if (!rfcFits(rfc, person)
                || !regimes.toString().contains("\"" + regime + "\"")   // the legacy screens send the use as "G03 - GASTOS EN GENERAL"
                || !uses.toString().contains("\"" + c.p.getOrDefault("cfdi", "").split(" - ")[0] + "\"")
                || c.p.getOrDefault("email", "").isEmpty() || c.p.getOrDefault("postalCode", "").isEmpty()) {
            return fail(c, 200, 1, "Error", "Datos fiscales incompletos o no válidos");
        }
        String folio = String.valueOf(seq++);
        order.addProperty("invoiceFolio", folio);
        invoices.add(invoice(rfc, c.p.get("email"), new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()), "W", folio,
                order.get("total").getAsDouble()));
        o.addProperty("message", "Factura W-" + folio + " enviada a " + c.p.get("email"));
        return o;
    }

    /** An RFC of the person type given: a company's (MORAL) has three letters before its date, a person's four. */
    private static boolean rfcFits(String rfc, String person) {
        return rfc.matches(person.equals("MORAL") ? "[A-ZÑ&]{3}\\d{6}[A-Z\\d]{3}" : "[A-ZÑ&]{4}\\d{6}[A-Z\\d]{3}");
    }

    /**
     * A marketplace seller's order invoiced by its number (trackingNumber), in the marketplace's keys (usoCFDI, emailId,
     * tipoDePersona, regimenFiscal, page "Fisica/Moral", "Extranjero" or "Acreditar"): once per order. The seller's
     * orders are not in this backend's data, so the invoice is kept by order number (the folio it got).
     */
    private JsonObject marketplaceInvoice(Call c) {
        String order = c.p.getOrDefault("trackingNumber", "").trim().toUpperCase(Locale.ROOT);
        String rfc = (c.p.getOrDefault("rfc1", "") + c.p.getOrDefault("rfc2", "") + c.p.getOrDefault("rfc3", "")).toUpperCase(Locale.ROOT);
        String person = c.p.getOrDefault("tipoDePersona", ""), regime = c.p.getOrDefault("regimenFiscal", "");
        String use = c.p.getOrDefault("usoCFDI", "").split(" - ")[0].trim(), email = c.p.getOrDefault("emailId", "");
        String page = c.p.getOrDefault("page", "");
        String name = c.p.getOrDefault("invoiceName", c.p.getOrDefault("name", c.p.getOrDefault("razonSocial", "")));
        if (order.isEmpty()) return fail(c, 200, 1, "Error", "Escribe el número de pedido");
        if (marketplaceInvoices.containsKey(order)) return fail(c, 200, 1, "Error", "Este pedido ya fue facturado");
        boolean foreign = page.equals("Extranjero");
        String[] known = null;
        for (String[] r : REGIMES) if (r[0].equals(regime)) known = r;
        boolean useFits = false;
        for (String[] u : CFDI_USES) if (u[0].equals(use) && (known == null || Arrays.asList(u[2].split(" ")).contains(regime))) useFits = true;
        if (!(foreign ? rfc.equals("XEXX010101000") && !c.p.getOrDefault("country", "").isEmpty() && !c.p.getOrDefault("taxRegistration", "").isEmpty()
                        : rfcFits(rfc, person)
                          && c.p.getOrDefault("postalCode", "").matches("\\d{5}"))
                || regime.isEmpty() || (known != null && !known[2].contains(person)) || !useFits
                || !email.contains("@") || name.isEmpty()) {
            return fail(c, 200, 1, "Error", "Datos fiscales incompletos o no válidos");
        }
        String folio = String.valueOf(seq++);
        marketplaceInvoices.put(order, folio);
        JsonObject o = ok();
        o.addProperty("message", "Factura MP-" + folio + " del pedido " + order + " enviada a " + email);
        return o;
    }

    /** Saved tax data (cfdi4/v1/datosFact): GET finds the clients of an RFC or e-mail; POST saves one (same idClient, else new). */
    private JsonObject taxData(Call c) {
        JsonObject o = new JsonObject();
        if (c.method.equals("POST")) {
            JsonObject in = c.body.getAsJsonObject(), saved = null;
            if (!in.has("rfc") || !in.has("regime") || !in.has("email")) return fail(c, 400, 1, "Error", "Faltan datos fiscales");
            for (JsonObject t : taxData) if (t.get("idClient").equals(in.get("idClient"))) saved = t;
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("idClient", "cl" + seq++);
                taxData.add(saved);
            }
            for (Map.Entry<String, JsonElement> e : in.entrySet()) if (!e.getKey().equals("idClient")) saved.add(e.getKey(), e.getValue());
            saved.addProperty("rfc", in.get("rfc").getAsString().replace("-", "").toUpperCase(Locale.ROOT));
            saved.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            o.add("idClient", saved.get("idClient"));
            return o;
        }
        String rfc = c.p.getOrDefault("rfc", "").replace("-", ""), email = c.p.getOrDefault("emailId", "");
        JsonArray found = new JsonArray();
        for (JsonObject t : taxData) {
            if ((!rfc.isEmpty() || !email.isEmpty()) && (rfc.isEmpty() || t.get("rfc").getAsString().equalsIgnoreCase(rfc))
                    && (email.isEmpty() || t.get("email").getAsString().equalsIgnoreCase(email))) found.add(t);
            if (!t.has("businessName")) t.addProperty("businessName", "");   // a person: no business name
        }
        o.add("clients", found);
        return o;
    }

    /** The card an order was paid with (a profile without saved cards paid with a VISA ending 1111). */
    static JsonObject paidCard(JsonObject order) {
        return order.has("card") ? order.getAsJsonObject("card") : card("", "visa", "4111111111111111", "");
    }

    static JsonObject card(String id, String type, String number, String nickname) {
        JsonObject k = new JsonObject();
        k.addProperty("cardId", id);
        k.addProperty("cardType", type);
        k.addProperty("cardNumber", number);
        k.addProperty("cardNickname", nickname);
        k.addProperty("lpCardStatus", true);
        return k;
    }

    /** A saved card's billing address: its holder, a street and number in a postal code's neighbourhood (POSTAL_CODES row). */
    static JsonObject billingAddress(String holder, String[] pc, String street, String number) {
        JsonObject b = new JsonObject();
        String[][] fields = {{"firstName", holder}, {"country", "México"}, {"postalCode", pc[0]}, {"state", pc[2]}, {"stateId", pc[1]},
                {"settlement", pc[4]}, {"settlementId", pc[3]}, {"neighborhood", pc[6]}, {"neighborhoodId", pc[5]},
                {"street", street}, {"exteriorNumber", number}, {"city", pc[4]}};
        for (String[] f : fields) b.addProperty(f[0], f[1]);
        return b;
    }

    /** Turns the session's bag into an order of the signed-in profile, taking the stock. */
    private JsonObject commit(Call c, Session s, JsonObject u, List<JsonObject> mine) {
        if (s.bag.isEmpty()) return fail(c, 200, 1, "Error", "Tu bolsa está vacía");
        if (mine.isEmpty()) return fail(c, 200, 1, "Error", "Agrega una dirección de entrega");
        for (String[] l : s.bag.values()) {
            if (Integer.parseInt(l[1]) > stock.get(l[0])) return fail(c, 200, 1, "Error", "Sin existencias suficientes");
        }
        JsonObject address = mine.get(0);
        for (JsonObject a : mine) if (a.get("defaultAddress").getAsBoolean()) address = a;
        for (JsonObject a : mine) if (a.has("nickName") && a.get("nickName").getAsString().equals(s.deliveryNickname)) address = a;
        double[] t = totals(s.bag.values());
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "ORD" + (seq++));
        order.addProperty("profileId", u.get("profileId").getAsString());
        order.addProperty("email", u.get("emailId").getAsString());
        order.addProperty("date", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        order.addProperty("year", new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date()));
        order.addProperty("status", "En proceso");
        order.addProperty("channel", "online");
        order.addProperty("payment", s.paymentMethod);
        List<JsonObject> held = cards.getOrDefault(u.get("profileId").getAsString(), List.of());
        if (!held.isEmpty()) order.add("card", held.get(0).deepCopy());   // paid with the profile's default card
        order.addProperty("total", t[1] + t[2]);
        order.add("address", address.deepCopy());
        JsonArray lines = new JsonArray();
        for (String[] l : s.bag.values()) {
            stock.merge(l[0], -Integer.parseInt(l[1]), Integer::sum);
            JsonArray line = new JsonArray();
            line.add(l[0]);
            line.add(Integer.parseInt(l[1]));
            lines.add(line);
        }
        order.add("lines", lines);
        orders.add(0, order);
        s.bag.clear();
        s.deliveryNickname = null;   // the next order starts at the default address again
        s.lastOrderId = order.get("orderId").getAsString();
        JsonObject o = ok();
        o.addProperty("orderId", order.get("orderId").getAsString());
        return o;
    }

    /** The confirmation page's order: delivery address, totals, payment and its one shipping group's items. */
    static void confirmation(JsonObject order, JsonObject success) {
        JsonObject a = order.getAsJsonObject("address"), address = new JsonObject();
        address.addProperty("deliveryAddressType", "home");
        address.add("nickName", a.get("nickName"));
        address.add("address", a.get("address1"));
        address.add("address1", a.get("address1"));
        address.add("postalCode", a.get("postalCode"));
        success.add("deliveryAddressDetail", address);
        List<String[]> lines = new ArrayList<>();
        JsonArray items = new JsonArray();
        for (JsonElement l : order.getAsJsonArray("lines")) {
            String sku = l.getAsJsonArray().get(0).getAsString();
            int q = l.getAsJsonArray().get(1).getAsInt();
            lines.add(new String[]{sku, String.valueOf(q)});
            Object[] v = variant(sku);
            JsonObject it = new JsonObject();
            it.addProperty("itemType", "Soft Line");
            it.addProperty("productType", "Soft Line");
            it.addProperty("displayName", product((String) v[1])[1]);
            it.addProperty("productDisplayName", product((String) v[1])[1]);
            it.addProperty("productId", (String) v[1]);
            it.addProperty("sku", sku);
            it.addProperty("imageUrl", image(sku));
            it.addProperty("clothingColor", (String) v[2]);
            it.addProperty("clothingSize", (String) v[3]);
            it.addProperty("zaldeNex", SIZE_GUIDES.containsKey(product((String) v[1])[3]));   // tracked by the size-advice service
            it.addProperty("quantity", q);
            it.addProperty("listPrice", (double) v[4]);
            it.addProperty("salePrice", (double) v[5]);
            it.addProperty("total", (double) v[5] * q);
            items.add(it);
        }
        double[] t = totals(lines);
        JsonObject total = new JsonObject();
        total.addProperty("totalNumberOfItems", (int) t[3]);
        total.addProperty("subTotal", t[0]);
        total.addProperty("discountAmount", t[0] - t[1]);
        total.addProperty("shippingCost", t[2]);
        total.addProperty("couponDiscount", 0.0);
        total.addProperty("orderTotal", t[1] + t[2]);
        total.add("payemntMethod", order.get("payment"));
        JsonObject wallet = new JsonObject();   // no e-wallet balance used or earned
        for (String k : new String[]{"dwPaymentAmount", "dwOrderBonus", "dwBalance", "dwPreviousBalance"}) wallet.addProperty(k, "0");
        wallet.addProperty("isAnotherPaymentMethod", true);
        wallet.addProperty("ccPaymentAmount", String.valueOf(t[1] + t[2]));
        total.add("dwPaymentDetails", wallet);
        success.add("orderSuccessTotal", total);
        JsonObject payment = new JsonObject();
        payment.add("paymentMethod", order.get("payment"));
        payment.add("purchaseDate", order.get("date"));
        success.add("paymentDetail", payment);
        JsonObject group = new JsonObject();
        group.addProperty("shippingGroupId", "sg" + order.get("orderId").getAsString());
        group.addProperty("subTotal", t[1]);
        group.addProperty("shippingCost", t[2]);
        group.add("trackingNumber", order.get("orderId"));
        JsonObject delivery = new JsonObject();
        delivery.add("items", items);
        group.add("deliveryInfo", new JsonArray());
        group.getAsJsonArray("deliveryInfo").add(delivery);
        JsonObject details = new JsonObject();
        details.add("succeededShippingGroups", new JsonArray());
        details.getAsJsonArray("succeededShippingGroups").add(group);
        details.add("failedShippingGroups", new JsonArray());
        success.add("itemDetails", details);
    }

    static boolean linesNamed(JsonObject order, String text) {
        for (JsonElement l : order.getAsJsonArray("lines")) {
            String name = product((String) variant(l.getAsJsonArray().get(0).getAsString())[1])[1];
            if (name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    private List<JsonObject> ordersOf(String profileId) {
        return orders.stream().filter(o -> o.get("profileId").getAsString().equals(profileId)).collect(Collectors.toList());
    }

    private JsonObject history(Map<String, String> q, String profileId) {
        List<JsonObject> mine = ordersOf(profileId);
        if (q.containsKey("orderId")) mine.removeIf(o -> !o.get("orderId").getAsString().equals(q.get("orderId")));
        int page = Math.max(1, intOf(q.get("currentPage"), 1));
        int per = Math.max(1, intOf(q.get("itemsPerPage"), 10));
        JsonArray purchases = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(mine.size(), page * per); i++) {
            JsonObject order = mine.get(i);
            JsonObject pu = new JsonObject();
            pu.addProperty("orderId", order.get("orderId").getAsString());
            pu.addProperty("purchaseDate", order.get("date").getAsString());
            JsonObject delivery = new JsonObject();
            JsonObject a = order.getAsJsonObject("address");
            for (String k : new String[]{"nickName", "address1", "postalCode", "city", "state"}) if (a.has(k)) delivery.add(k, a.get(k));
            pu.add("delivery", delivery);
            JsonObject pay = new JsonObject();
            pay.addProperty("paymentType", order.get("payment").getAsString());
            pay.addProperty("paymentStatus", "Pagado");
            pay.addProperty("paymentStatusHexColor", "#2E7D32");
            pay.addProperty("total", order.get("total").getAsDouble());
            pu.add("payment", pay);
            JsonArray products = new JsonArray();
            for (JsonElement l : order.getAsJsonArray("lines")) {
                Object[] v = variant(l.getAsJsonArray().get(0).getAsString());
                JsonObject pr = new JsonObject();
                pr.addProperty("sku", (String) v[0]);
                pr.addProperty("productId", (String) v[1]);
                pr.addProperty("displayName", product((String) v[1])[1]);
                pr.addProperty("productDisplayName", product((String) v[1])[1]);
                pr.addProperty("quantity", l.getAsJsonArray().get(1).getAsInt());
                pr.addProperty("image", image((String) v[0]));
                pr.addProperty("productColor", (String) v[2]);
                pr.addProperty("productSize", (String) v[3]);
                pr.addProperty("itemStatus", l.getAsJsonArray().size() > 2 ? "Cancelado" : order.get("status").getAsString());
                JsonObject rt = rating((String) v[1]);
                pr.addProperty("productAvgRating", rt.get("avg").getAsDouble());
                pr.addProperty("productRatingCount", rt.get("count").getAsInt());
                products.add(pr);
            }
            JsonObject sg = new JsonObject();
            sg.addProperty("shippingGroupId", "sg" + order.get("orderId").getAsString());
            sg.addProperty("orderStatus", order.get("status").getAsString());
            sg.addProperty("orderStatusHexColor", order.get("status").getAsString().equals("Cancelado") ? "#C62828" : "#2E7D32");
            sg.add("products", products);
            JsonArray sgs = new JsonArray();
            sgs.add(sg);
            pu.add("shippingGroups", sgs);
            purchases.add(pu);
        }
        JsonObject o = ok();
        o.addProperty("currentPage", page);
        o.addProperty("totalPages", (mine.size() + per - 1) / per);
        o.add("purchases", purchases);
        return o;
    }

    // ---- gift registries (ATG gifttable routes): find by owner or number, guest gift list, creation, a gift into the
    // bag; the older gift-table search and details; gifts with purchase ----
    static final String[][] EVENT_TYPES = {{"Boda", "celebration", "Wedding"}, {"Aniversario", "celebration", "Anniversary"},
            {"Baby Shower", "open", "Baby"}, {"Cumpleaños", "open", "Birthday"}, {"Graduación", "open", "Graduation"}};
    static final String[][] GIFT_PROMOS = {{"200201", "200101", "900"}, {"200201", "200301", "900"}};  // gifts with purchase: {sku bought, gift sku, minimum}; the knives offer two to choose from
    static final String[][] GUESTS = {  // registry guests: {registry, guest id, first name, last name, group, answer: 0 yes, 1 no, 2 pending}
            {"50001", "gu1", "Marta", "Ruiz", "Familia", "0"}, {"50001", "gu2", "Jorge", "Salas", "Amigos", "2"},
            {"50001", "gu3", "Elena", "Vidal", "Amigos", "1"}};
    static final String[][] RECEIVED = {  // gifts bought for a registry: {registry, sku, quantity, kind: physical, electronic or personal}
            {"50001", "200101", "1", "physical"}, {"50001", "100201", "1", "electronic"}, {"50001", "200201", "1", "personal"},
            {"50003", "100101", "1", "electronic"}};
    static final double BONUS = 10;  // the owners' bonus, percent of the guests' gifts

    /** A registry: owners {first, last, mother name}, one delivery address, gifts {sku, quantity, favourite}. */
    private JsonObject registry(String id, String name, String type, String date, String profileId, String[][] owners, Object[][] gifts) {
        JsonObject r = new JsonObject();
        r.addProperty("eventId", id);
        r.addProperty("eventName", name);
        r.addProperty("eventType", type);
        r.addProperty("eventCategory", category(type));
        r.addProperty("eventDate", date);
        r.addProperty("eventStatus", "Activo");
        r.addProperty("profileId", profileId);
        JsonObject a = new JsonObject();
        a.addProperty("addressId", "ga" + id);
        a.addProperty("address1", "Av. Reforma 100");
        a.addProperty("city", "Ciudad de México");
        a.addProperty("state", "CDMX");
        a.addProperty("postalCode", "06600");
        a.addProperty("country", "MX");
        a.addProperty("firstName", owners[0][0]);
        a.addProperty("lastName", owners[0][1]);
        r.add("address", a);
        JsonArray os = new JsonArray();
        for (int i = 0; i < owners.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("ownerId", id + "-" + (i + 1));
            o.addProperty("firstName", owners[i][0]);
            o.addProperty("lastName", owners[i][1]);
            o.addProperty("motherName", owners[i][2]);
            o.addProperty("nickName", owners[i].length > 3 ? owners[i][3] : "");
            o.addProperty("email", owners[i].length > 4 ? owners[i][4] : "");
            o.addProperty("primaryOwner", i == 0);
            o.addProperty("isCelebrity", true);   // each owner is one the gifts can be for (a bag line bought for the registry)
            o.addProperty("recipientIndex", String.valueOf(i));   // as the gift list's celebrated are counted
            os.add(o);
        }
        r.add("owners", os);
        JsonArray gs = new JsonArray();
        for (Object[] g : gifts) {
            JsonObject o = new JsonObject();
            o.addProperty("giftItemId", "gi" + (seq++));
            o.addProperty("sku", (String) g[0]);
            o.addProperty("quantity", (Integer) g[1]);
            o.addProperty("favourite", (Boolean) g[2]);
            gs.add(o);
        }
        r.add("gifts", gs);
        return r;
    }

    static String category(String type) {
        for (String[] t : EVENT_TYPES) if (t[0].equalsIgnoreCase(type)) return t[1];
        return "open";
    }

    /** Lower case without accents, for name matching. */
    static String plain(String s) {
        return java.text.Normalizer.normalize(s == null ? "" : s, java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    static boolean startsWith(JsonObject o, String key, String typed) {
        return typed == null || typed.isEmpty() || plain(o.get(key).getAsString()).startsWith(plain(typed));
    }

    /** One owner matches the first name (or nickname), paternal and mother's names; date and type when given. */
    static boolean matches(JsonObject r, Map<String, String> q) {
        if (q.containsKey("eventDate") && !q.get("eventDate").equals(r.get("eventDate").getAsString())) return false;
        if (q.containsKey("eventType") && !q.get("eventType").equalsIgnoreCase(r.get("eventType").getAsString())) return false;
        for (JsonElement e : r.getAsJsonArray("owners")) {
            JsonObject o = e.getAsJsonObject();
            boolean first = startsWith(o, "firstName", q.get("firstNameOrNickName"))
                    || !o.get("nickName").getAsString().isEmpty() && startsWith(o, "nickName", q.get("firstNameOrNickName"));
            if (first && startsWith(o, "lastName", q.get("lastNameOrPaternalName"))
                    && startsWith(o, "motherName", q.get("motherName"))) return true;
        }
        return false;
    }

    private JsonObject registryById(String id) {
        for (JsonObject r : registries) if (r.get("eventId").getAsString().equals(id)) return r;
        return null;
    }

    /** The registry [id] when the signed-in user owns it, else null. */
    private JsonObject ownRegistry(Call c, String id) {
        JsonObject r = registryById(id), u = user(c);
        return r != null && u != null && r.get("profileId").getAsString().equals(u.get("profileId").getAsString()) ? r : null;
    }

    /** The registry's guest groups: those its guests are in, then those the owners added, each with its guests counted. */
    private JsonArray guestGroups(JsonObject r) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (String[] g : guests) if (g[0].equals(r.get("eventId").getAsString()) && !g[4].isEmpty()) count.merge(g[4], 1, Integer::sum);
        for (String[] g : groups) if (g[0].equals(r.get("eventId").getAsString())) count.putIfAbsent(g[1], 0);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : count.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("groupid", e.getKey());
            o.addProperty("groupname", e.getKey());
            o.addProperty("guestcount", e.getValue());
            list.add(o);
        }
        return list;
    }

    /** The registry's received gifts of one kind: {count, amount}. */
    static double[] received(JsonObject r, String kind) {
        double[] t = new double[2];
        for (String[] g : RECEIVED) {
            if (!g[0].equals(r.get("eventId").getAsString()) || !g[3].equals(kind)) continue;
            t[0] += Integer.parseInt(g[2]);
            t[1] += Integer.parseInt(g[2]) * (double) variant(g[1])[5];
        }
        return t;
    }

    /** What the owner has withdrawn early from the registry's electronic gifts. */
    static double withdrawn(JsonObject r) {
        return r.has("withdrawn") ? r.get("withdrawn").getAsDouble() : 0;
    }

    /** What the owner may still withdraw: the electronic gifts' balance less what was withdrawn. */
    static double transferable(JsonObject r) {
        return received(r, "electronic")[1] - withdrawn(r);
    }

    /** The registries' security check, under a token from gifttable/otp/authenticate (header Authorization) for the profile
     * in the body: searchUser answers 404 "User not found" until createUser, and the user's device token (none until
     * createDevice); createOtp sends a code to the user's email, validateOtp checks it as the other one-time codes: good
     * once, 3 tries. */
    private JsonObject giftOtp(Call c, String step) {
        String pid = giftOtpTokens.get(c.ex.getRequestHeaders().getFirst("Authorization"));
        if (pid == null || !pid.equals(c.p.get("profileId"))) return fail(c, 401, 1, "Error", "Sesión no válida");
        JsonObject gu = giftOtpUsers.get(pid);
        if (step.equals("createUser")) {
            gu = new JsonObject();
            for (String k : new String[]{"firstName", "lastName", "email"}) gu.addProperty(k, c.p.getOrDefault(k, ""));
            giftOtpUsers.put(pid, gu);
            return ok();
        }
        if (gu == null) return fail(c, 404, 404, "Not Found", "User not found");
        String card = "gifttable:" + pid;
        switch (step) {
            case "searchUser": {
                JsonObject o = ok(), t = new JsonObject();
                JsonArray list = new JsonArray();
                t.add("tokenName", gu.get("device"));
                list.add(t);
                o.addProperty("profileId", pid);
                o.add("tokenList", list);
                return o;
            }
            case "createDevice":
                gu.addProperty("device", UUID.randomUUID().toString());
                return ok();
            case "createOtp":
                sendOtp(card, gu.get("email").getAsString());
                return ok();
            default: {  // validateOtp
                int refused = checkOtp(lastOtp(card), c.p.getOrDefault("otpCodeGitf", ""));
                return refused == 0 ? ok() : fail(c, 200, refused, "Error", refused == 4002 ? "Es necesario generar un nuevo código" : "Código incorrecto");
            }
        }
    }

    static JsonObject eventInfo(JsonObject r) {
        JsonObject e = new JsonObject();
        for (String k : new String[]{"eventId", "eventName", "eventType", "eventCategory", "eventDate", "eventStatus"}) e.add(k, r.get(k));
        e.addProperty("imageURL", "https://img.local/event-" + r.get("eventId").getAsString() + ".jpg");
        return e;
    }

    private JsonElement giftRegistry(Call c, String route) {
        switch (route) {
            case "v2/gifttable/creation/event-categories": {
                JsonObject o = ok();
                for (String kind : new String[]{"celebration", "open"}) {
                    o.addProperty(kind + "EventsDesc", Arrays.stream(EVENT_TYPES).filter(t -> t[1].equals(kind))
                            .map(t -> t[0]).collect(Collectors.joining("\n")));
                    JsonArray config = new JsonArray();   // each type's creation form: the celebrated's titles and form headers
                    for (String[] t : EVENT_TYPES) {
                        if (!t[1].equals(kind)) continue;
                        JsonObject e = new JsonObject();
                        e.addProperty("id", t[2]);
                        e.addProperty("name", t[0]);
                        e.addProperty("eventCategory", kind.equals("celebration") ? "Para el Gran Día" : "Para ti");
                        e.addProperty("enalbed", true);
                        e.addProperty("minDays", 1);
                        e.addProperty("maxDays", 365);
                        e.addProperty("minAddesses", 1);
                        e.addProperty("maxAddesses", 3);
                        e.addProperty("disclaimerMsg", "Tu mesa estará abierta hasta 30 días después del evento.");
                        e.add("celebratedTitles", gson.toJsonTree(kind.equals("celebration")
                                ? List.of("Novia", "Novio") : List.of("Organizador", "Festejado")));
                        e.add("celebratedFormHeaders", gson.toJsonTree(kind.equals("celebration")
                                ? List.of("Datos del primer festejado", "Datos del segundo festejado")
                                : List.of("Tus datos", "Datos del Festejado", "Datos de otro organizador")));
                        config.add(e);
                    }
                    o.add(kind + "EventsConfig", config);
                }
                return o;
            }
            case "v2/gifttable/creation/creation-eligibility": return user(c) == null
                    ? fail(c, 401, 2, "Forbidden", "Por favor inicia sesión antes de continuar.") : ok();
            case "v2/gifttable/creation/states": case "v2/gifttable/creation/stores": {   // the stores' states, or one state's stores
                boolean states = route.endsWith("states");
                JsonArray list = new JsonArray();
                for (String[] st : STORES) {
                    JsonObject e = new JsonObject();
                    e.addProperty("id", states ? st[1] : st[0]);
                    e.addProperty("name", states ? st[2] : st[0]);
                    if ((states || st[1].equals(c.p.get("store-id"))) && !list.contains(e)) list.add(e);
                }
                JsonObject o = ok();
                o.add(states ? "states" : "stores", list);
                return o;
            }
            case "v2/gifttable/contract": {   // the registry's contract for the event type
                JsonObject o = ok();
                o.addProperty("contractDetails", "<h3>Contrato de mesa de regalos</h3><p>Evento: " + c.p.getOrDefault("eventType", "")
                        + ". Los regalos comprados se abonan a la mesa y se entregan al cierre del evento.</p>");
                return o;
            }
            case "v2/gifttable/admin/notification/getCountNotification": {
                JsonObject o = ok();
                o.addProperty("notificationCount", 0);
                return o;
            }
            case "v2/gifttable/search/getEventsBySearchableAdvance":
            case "v2/gifttable/search/getEventsBySearchableExact": {
                boolean exact = route.endsWith("Exact");
                List<JsonObject> found = registries.stream().filter(r -> exact
                        ? r.get("eventId").getAsString().equals(c.p.getOrDefault("eventNumber", "").trim()) : matches(r, c.p))
                        .collect(Collectors.toList());
                if (found.isEmpty()) {
                    JsonObject none = fail(c, 200, 1, "Error", "No se encontraron eventos");
                    none.getAsJsonObject("status").addProperty("detailedErrorDescription", "No se encontraron eventos");
                    return none;
                }
                int page = Math.max(1, intOf(c.p.get("pageNum"), 1)), per = Math.max(1, intOf(c.p.get("resultsPerPage"), 30));
                JsonArray events = new JsonArray(), types = new JsonArray();
                for (JsonObject r : found) if (!types.contains(r.get("eventType"))) types.add(r.get("eventType"));
                for (int i = (page - 1) * per; i < Math.min(found.size(), page * per); i++) {
                    JsonObject r = found.get(i), e = eventInfo(r);
                    e.remove("imageURL");
                    e.addProperty("eventImageURL", "https://img.local/event-" + r.get("eventId").getAsString() + ".jpg");
                    e.addProperty("isEmployeeEvent", false);
                    e.add("owners", r.get("owners"));
                    events.add(e);
                }
                JsonObject o = ok();
                o.addProperty("totalResultsMatchedCount", found.size());
                o.addProperty("currentPageNumber", page);
                o.add("eventTypes", types);
                o.add("events", events);
                return o;
            }
            case "v3/gifttable/search/getGiftListGuestView": return giftList(c);
            case "v3/gifttable/search/getAddressGiftListGuestView": {
                JsonArray list = new JsonArray();
                List<String> ids = Arrays.asList(c.p.getOrDefault("addressId", "").split(","));
                for (JsonObject r : registries) {
                    if (ids.contains(r.getAsJsonObject("address").get("addressId").getAsString())) list.add(r.get("address"));
                }
                JsonObject o = ok();
                o.add("addressInfo", list);
                return o;
            }
            case "v2/gifttable/home/getUserEvents": {
                JsonArray list = new JsonArray();
                for (JsonObject r : registries) {
                    boolean owner = r.get("profileId").getAsString().equals(c.p.getOrDefault("profileId", "-"));
                    for (JsonElement o : r.getAsJsonArray("owners")) {
                        owner |= !c.p.getOrDefault("emailId", "").isEmpty()
                                && o.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(c.p.get("emailId"));
                    }
                    if (owner) list.add(eventInfo(r));
                }
                JsonObject o = ok();
                o.addProperty("totalEvents", list.size());
                o.addProperty("defaultPostalCode", "06600");
                o.add("eventList", list);
                return o;
            }
            case "v2/gifttable/creation/create": return createRegistry(c);
            case "v2/gifttable/tools/getGuestList": {  // the owner's view of a registry's guests, with their answers counted
                JsonObject r = registryById(c.p.getOrDefault("eventId", ""));
                JsonObject u = user(c);
                if (r == null || u == null || !r.get("profileId").getAsString().equals(u.get("profileId").getAsString())) {
                    return fail(c, 200, 1, "Error", "El evento no es tuyo");
                }
                JsonArray list = new JsonArray();
                int[] answers = new int[3];
                for (String[] g : guests) {
                    if (!g[0].equals(r.get("eventId").getAsString())) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("guestId", g[1]);
                    o.addProperty("firstName", g[2]);
                    o.addProperty("lastName", g[3]);
                    o.addProperty("groupName", g[4]);
                    o.addProperty("attendanceStatus", Integer.parseInt(g[5]));
                    o.addProperty("isOwner", false);
                    list.add(o);
                    answers[Integer.parseInt(g[5])]++;
                }
                JsonObject st = new JsonObject();
                st.addProperty("guestCount", list.size());
                st.addProperty("confirmedCount", answers[0]);
                st.addProperty("rejectedCount", answers[1]);
                st.addProperty("pendingCount", answers[2]);
                st.addProperty("companionSeeksApproval", 0);
                st.addProperty("viewNotifications", answers[0] + answers[1] > 0);   // guests have answered: the count opens their answers
                JsonObject age = new JsonObject();
                age.add("invitationStatisticsGr", st);
                JsonObject groupInfo = new JsonObject();   // the groups "Ver grupos" and the group filter list
                groupInfo.add("groupInfo", guestGroups(r));
                groupInfo.addProperty("groupCount", groupInfo.getAsJsonArray("groupInfo").size());
                JsonObject o = ok();
                o.add("guestInfo", list);
                o.add("groupInfo", groupInfo);
                o.add("invitationAge", age);
                o.addProperty("guestCount", list.size());
                return o;
            }
            case "v2/gifttable/tools/fetchGuestNotifications": {  // the owner's guests who answered: those who come, then those who don't
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                JsonArray confirmed = new JsonArray(), rejected = new JsonArray();
                for (String[] g : guests) {
                    if (!g[0].equals(r.get("eventId").getAsString()) || g[5].equals("2")) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("firstName", g[2]);
                    o.addProperty("lastName", g[3]);
                    o.addProperty("confirmedAssistance", g[5].equals("0"));
                    (g[5].equals("0") ? confirmed : rejected).add(o);
                }
                JsonObject info = new JsonObject();
                info.add("confirmedGuests", confirmed);
                info.add("rejectedGuests", rejected);
                JsonObject o = ok();
                o.add("guestNotificationInfo", info);
                return o;
            }
            case "v2/gifttable/tools/getEventManagementTools": {  // the owner's tools with their counts: the guest list's from its guests; no tables or invitations (0)
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                int[] answers = new int[3];
                for (String[] g : guests) if (g[0].equals(r.get("eventId").getAsString())) answers[Integer.parseInt(g[5])]++;
                JsonObject tables = new JsonObject(), list = new JsonObject(), invitation = new JsonObject();
                tables.addProperty("toolName", "Organizador de mesas");
                tables.addProperty("totalTableCount", 0);
                tables.addProperty("tablesAssignedToGuest", 0);
                tables.addProperty("availableTables", 0);
                list.addProperty("toolName", "Lista de invitados");
                list.addProperty("invitedGuest", answers[0] + answers[1] + answers[2]);
                list.addProperty("confirmedGuest", answers[0]);
                list.addProperty("notAttend", answers[1]);
                list.addProperty("pendingGuest", answers[2]);
                invitation.addProperty("toolName", "Invitación virtual");
                invitation.addProperty("invitationSent", 0);
                JsonObject o = ok();
                o.add("tableOrganizer", tables);
                o.add("guestList", list);
                o.add("virtualInvitation", invitation);
                return o;
            }
            case "v2/gifttable/tools/getDuplicateGuest": {  // the registry's guests with a typed guest's name
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                JsonArray found = new JsonArray();
                for (JsonElement e : JsonParser.parseString(c.p.getOrDefault("guestInfo", "[]")).getAsJsonArray()) {
                    JsonObject t = e.getAsJsonObject();
                    String first = t.has("firstName") ? plain(t.get("firstName").getAsString()) : "", last = t.has("lastName") ? plain(t.get("lastName").getAsString()) : "";
                    for (String[] g : guests) {
                        if (!g[0].equals(r.get("eventId").getAsString()) || !plain(g[2]).equals(first) || !plain(g[3]).equals(last)) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("guestId", g[1]);
                        o.addProperty("firstName", g[2]);
                        o.addProperty("lastName", g[3]);
                        o.addProperty("groupName", g[4]);
                        o.addProperty("attendanceStatus", Integer.parseInt(g[5]));
                        found.add(o);
                    }
                }
                JsonObject o = ok();
                o.add("guestInfos", found);
                return o;
            }
            case "v2/gifttable/tools/addGuest": {  // the owner adds a guest (pending unless an answer is given)
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                String first = c.p.getOrDefault("firstName", "").trim();
                if (first.isEmpty()) return fail(c, 200, 1, "Error", "Escribe el nombre del invitado");
                String answer = c.p.getOrDefault("attendanceStatus", "");
                guests.add(new String[]{r.get("eventId").getAsString(), "gu" + (seq++), first, c.p.getOrDefault("lastName", "").trim(),
                        c.p.getOrDefault("groupName", ""), answer.matches("[012]") ? answer : "2"});
                return ok();
            }
            case "v2/gifttable/tools/removeGuest": {  // the owner removes the guests selected (their ids, a JSON list); the registry has no companions
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                Set<String> ids = new LinkedHashSet<>();
                for (JsonElement e : JsonParser.parseString(c.p.getOrDefault("guestIds", "[]")).getAsJsonArray()) ids.add(e.getAsString());
                guests.removeIf(g -> g[0].equals(r.get("eventId").getAsString()) && ids.contains(g[1]));
                return ok();
            }
            case "v2/gifttable/tools/sendMessageReminder": {  // the owner reminds the guests selected (their ids, a JSON list) with a message; each must be the registry's
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                if (c.p.getOrDefault("reminderMessage", "").trim().isEmpty()) return fail(c, 200, 1, "Error", "Escribe el mensaje del recordatorio");
                Set<String> ids = new LinkedHashSet<>();
                for (JsonElement e : JsonParser.parseString(c.p.getOrDefault("guestIds", "[]")).getAsJsonArray()) ids.add(e.getAsString());
                for (String[] g : guests) if (g[0].equals(r.get("eventId").getAsString())) ids.remove(g[1]);
                return ids.isEmpty() ? ok() : fail(c, 200, 1, "Error", "El invitado no está en tu lista");
            }
            case "v2/gifttable/tools/getListGroup": {  // the registry's guest groups: those its guests are in, then those the owners added, each with its guests counted
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                JsonObject o = ok();
                o.add("groupinfo", guestGroups(r));
                return o;
            }
            case "v2/gifttable/tools/addGroup": {  // the owner adds a guest group by its name
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                String name = c.p.getOrDefault("groupName", "").trim();
                if (name.isEmpty()) return fail(c, 200, 1, "Error", "Escribe el nombre del grupo");
                groups.add(new String[]{r.get("eventId").getAsString(), name});
                return ok();
            }
            case "v2/gifttable/tools/addTable": {  // the owner adds a table: a name, a shape (the app's type code 0-5) and its seats
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                String name = c.p.getOrDefault("tableName", "").trim(), type = c.p.getOrDefault("tableType", ""), seats = c.p.getOrDefault("seatCount", "");
                if (name.isEmpty() || !type.matches("[0-5]") || !seats.matches("[1-9]|1[0-9]|2[0-4]")) return fail(c, 200, 1, "Error", "Revisa los datos de la mesa");
                tables.add(new String[]{r.get("eventId").getAsString(), "tb" + (seq++), name, type, seats});
                return ok();
            }
            case "v2/gifttable/tools/fetchTableList":     // the registry's tables (no guests seated yet)
            case "v2/gifttable/tools/getTableStatistics": {  // its table and seat counts
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                JsonArray list = new JsonArray();
                int seats = 0;
                for (String[] t : tables) {
                    if (!t[0].equals(r.get("eventId").getAsString())) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("tableId", t[1]);
                    o.addProperty("tableName", t[2]);
                    o.addProperty("tableType", Integer.parseInt(t[3]));
                    o.addProperty("seatCount", Integer.parseInt(t[4]));
                    o.add("guestInfo", new JsonArray());
                    list.add(o);
                    seats += Integer.parseInt(t[4]);
                }
                JsonObject o = ok();
                if (route.endsWith("fetchTableList")) {
                    o.add("tableInfo", list);
                } else {
                    JsonObject st = new JsonObject();
                    st.addProperty("tableCount", list.size());
                    st.addProperty("seatCount", seats);
                    st.addProperty("unassignedSeatCount", seats);
                    o.add("tableStatistics", st);
                }
                return o;
            }
            case "v2/gifttable/admin/getEventSummary": {  // the owner's home (the client sends the event id as ownerId)
                JsonObject r = registryById(c.p.getOrDefault("ownerId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no existe");
                JsonObject o = ok();
                for (String k : new String[]{"eventId", "eventName", "eventType", "eventDate", "eventStatus"}) o.add(k, r.get(k));
                o.addProperty("eventCategory", r.get("eventCategory").getAsString().equals("celebration") ? "Para El Gran Día" : "Para Toda Ocasión");   // as the app names the two kinds
                o.addProperty("eventProfileImage", "https://img.local/event-" + r.get("eventId").getAsString() + ".jpg");
                o.addProperty("registradosCount", r.getAsJsonArray("gifts").size());
                o.addProperty("recibidosCount", (int) (received(r, "physical")[0] + received(r, "electronic")[0]));
                o.addProperty("comprasCount", (int) received(r, "personal")[0]);
                o.addProperty("recibidosNewItemCount", 0);
                o.addProperty("eventCountdown", Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                        java.time.LocalDate.parse(r.get("eventDate").getAsString().replace('/', '-')))));
                o.addProperty("isEmployeeEvent", false);
                JsonArray owners = new JsonArray();
                for (JsonElement e : r.getAsJsonArray("owners")) {
                    JsonObject w = e.getAsJsonObject(), ow = new JsonObject();
                    ow.add("firstname", w.get("firstName"));
                    ow.add("lastname", w.get("lastName"));
                    ow.add("ownerid", w.get("ownerId"));
                    ow.add("primaryowner", w.get("primaryOwner"));
                    ow.addProperty("profileid", w.get("primaryOwner").getAsBoolean() ? r.get("profileId").getAsString() : "");
                    owners.add(ow);
                }
                o.add("eventOwners", owners);
                return o;
            }
            case "v2/gifttable/admin/getGiftsReceived": case "v2/gifttable/admin/getPersonalPurchase": {  // the owner's gifts received (or own purchases) by category
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                return receivedGifts(c, r, route.endsWith("getPersonalPurchase"));
            }
            case "v3/gifttable/admin/getGiftsRegister": {  // the owner's registered gifts by category, with the delivery addresses
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                JsonObject o = giftList(c), a = r.getAsJsonObject("address"), ad = new JsonObject();
                for (JsonElement s : o.getAsJsonArray("categoryItemsInfo")) {
                    for (JsonElement e : s.getAsJsonObject().getAsJsonArray("itemInfo")) {
                        JsonObject it = e.getAsJsonObject();
                        it.add("desc", it.get("name"));
                        it.addProperty("deliveryType", "physical");
                        it.addProperty("availability", String.valueOf(stock.get(it.get("skuId").getAsString()) > 0));
                    }
                }
                ad.addProperty("deliveryOwnerName", a.get("firstName").getAsString() + " " + a.get("lastName").getAsString());
                ad.add("deliveryAddressName", a.get("address1"));
                ad.add("deliveryAddressId", a.get("addressId"));
                JsonArray addresses = new JsonArray();
                addresses.add(ad);
                o.add("deliveryAddressInfo", addresses);
                return o;
            }
            case "v2/gifttable/accountstate/getEventAccountStatementInfo": {  // the owner's statement, from the gifts received
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                String[] kinds = {"physical", "electronic", "personal"};
                JsonObject items = new JsonObject(), amounts = new JsonObject();
                double count = 0, total = 0;
                for (String kind : kinds) {
                    double[] t = received(r, kind);
                    JsonObject i = new JsonObject();
                    i.addProperty("totalPurchasedItems", (int) t[0]);
                    i.addProperty("totalPurchasedAmount", t[1]);
                    items.add(kind + "ItemInfo", i);
                    count += t[0];
                    total += t[1];
                }
                double electronic = received(r, "electronic")[1];
                items.getAsJsonObject("electronicItemInfo").addProperty("amountTransferred", withdrawn(r));
                items.addProperty("totalPurchasedItemsCount", (int) count);
                amounts.addProperty("totalPurchasedAmount", total);
                amounts.addProperty("totalBonusAmount", (received(r, "physical")[1] + electronic) * BONUS / 100);
                amounts.addProperty("inTransitAmount", 0);
                amounts.addProperty("transferableAmount", transferable(r));
                JsonObject o = ok();
                o.add("itemsInfo", items);
                o.add("amountInfo", amounts);
                o.addProperty("bonusPercentage", BONUS);
                o.addProperty("enableEventClosure", false);
                o.addProperty("enablePartialTransfer", electronic > 0);
                o.addProperty("transferenceMessage", "Puedes retirar el saldo de tus regalos electrónicos");
                o.add("eventType", r.get("eventType"));
                return o;
            }
            case "v2/gifttable/accountstate/getTransferenceOptions": {  // where the owner may withdraw the electronic gifts' balance to
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                JsonObject t = new JsonObject(), w = new JsonObject(), m = new JsonObject();
                w.addProperty("accountName", "Tarjeta de débito");
                w.addProperty("accountId", 1);
                w.addProperty("commissionFee", 0);
                m.addProperty("name", "Transferencia");
                JsonArray ws = new JsonArray(), ms = new JsonArray();
                ws.add(w);
                ms.add(m);
                t.add("availableWalletsInfo", ws);
                t.add("transferenceMethods", ms);
                t.addProperty("transferableAmount", transferable(r));
                t.addProperty("bonusPercentage", BONUS);
                JsonObject o = ok();
                o.addProperty("isEmployee", false);
                o.add("transferenceOptions", t);
                return o;
            }
            case "v2/gifttable/accountstate/SubmitTransference": {  // the owner withdraws part of the electronic gifts' balance to a wallet
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                double amount = Double.parseDouble(c.p.getOrDefault("totalAmount", "0"));
                if (amount <= 0 || amount > transferable(r)) return fail(c, 200, 1, "Error", "El monto supera el saldo disponible");
                r.addProperty("withdrawn", withdrawn(r) + amount);
                JsonObject w = new JsonObject(), t = new JsonObject(), o = ok();
                w.addProperty("number", c.p.getOrDefault("walletNumber", ""));
                w.addProperty("walletType", c.p.getOrDefault("walletType", ""));
                w.addProperty("totalAmount", amount);
                w.addProperty("transferAmount", amount);
                w.addProperty("userName", user(c).get("firstName").getAsString());
                t.add("monederoAccountInfo", w);
                t.add("emailAddress", user(c).get("emailId"));
                o.add("transactionStatusObject", t);
                return o;
            }
            case "gifttable/otp/authenticate": {  // the registries' security check: a token for the signed-in owner
                JsonObject u = user(c);
                if (u == null) return fail(c, 401, 1, "Error", "Inicia sesión");
                String token = UUID.randomUUID().toString();
                giftOtpTokens.put(token, u.get("profileId").getAsString());
                JsonObject o = ok();
                o.addProperty("token", token);
                return o;
            }
            case "gifttable/otp/searchUser": case "gifttable/otp/createUser": case "gifttable/otp/createDevice":
            case "gifttable/otp/createOtp": case "gifttable/otp/validateOtp": return giftOtp(c, route.substring("gifttable/otp/".length()));
            case "v2/gifttable/pdf/gifts-list": case "v2/gifttable/pdf/account-statement": {  // the owner's gift list or statement as a PDF
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                List<String> lines = new ArrayList<>(List.of(r.get("eventName").getAsString() + " - evento " + r.get("eventId").getAsString()));
                if (route.endsWith("gifts-list")) {
                    for (JsonElement e : r.getAsJsonArray("gifts")) {
                        Object[] v = variant(e.getAsJsonObject().get("sku").getAsString());
                        lines.add(product((String) v[1])[1] + " x" + e.getAsJsonObject().get("quantity").getAsInt() + " $" + fmt((double) v[5]));
                    }
                } else {
                    String[][] kinds = {{"physical", "Regalos físicos"}, {"electronic", "Regalos electrónicos"}, {"personal", "Compras personales"}};
                    for (String[] k : kinds) {
                        double[] t = received(r, k[0]);
                        lines.add(k[1] + ": " + (int) t[0] + " $" + fmt(t[1]));
                    }
                }
                JsonObject o = ok();
                o.addProperty("pdfData", pdf(lines.toArray(new String[0])));
                return o;
            }
            case "v2/gifttable/pdf/partial-traneference": {  // an early withdrawal's receipt as a PDF, from the transaction the app sends
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                JsonObject t = c.body.getAsJsonObject().getAsJsonObject("transactionStatusObject"), w = t.getAsJsonObject("monederoAccountInfo");
                JsonObject o = ok();
                o.addProperty("pdfData", pdf(new String[]{r.get("eventName").getAsString() + " - evento " + r.get("eventId").getAsString(),
                        "Retiro anticipado", "Tarjeta: " + w.get("number").getAsString(), "Monto: $" + fmt(w.get("transferAmount").getAsDouble())}));
                return o;
            }
            case "v2/gifttable/accountstate/SendMail": {  // the owner's statement, mailed to the address given
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                return status(0, "OK", "Estado de cuenta del evento " + r.get("eventId").getAsString() + " enviado a " + c.p.getOrDefault("emailId", ""));
            }
            case "v2/gifttable/editevent/getOpeninClosingGift": {  // the owner's opening gift: its product, the store it goes to and its order
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                for (JsonObject d : orders) {
                    if (!d.has("openingGiftOf") || !d.get("openingGiftOf").equals(r.get("eventId"))) continue;
                    JsonObject g = new JsonObject(), sku = new JsonObject(), o = ok();
                    String id = d.getAsJsonArray("lines").get(0).getAsJsonArray().get(0).getAsString();
                    sku.addProperty("skuId", id);
                    sku.addProperty("skuName", product((String) variant(id)[1])[1]);
                    g.add("skuInfo", new JsonArray());
                    g.getAsJsonArray("skuInfo").add(sku);
                    g.addProperty("alreadySelected", true);
                    g.addProperty("storeName", d.getAsJsonObject("address").get("address1").getAsString());
                    g.add("pedidoNumber", d.get("orderId"));
                    o.add("openingGiftDetailsForEventInfo", g);
                    return o;
                }
                return fail(c, 200, 1, "Error", "Tu evento no tiene regalo de apertura");
            }
            case "v2/gifttable/editevent/getEventEditDetails": {  // the owner's event data with its celebrated
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                JsonObject d = eventInfo(r);
                JsonArray os = r.getAsJsonArray("owners"), celebrities = new JsonArray();
                for (int i = 0; i < os.size(); i++) {
                    JsonObject w = os.get(i).getAsJsonObject(), ce = new JsonObject();
                    for (String k : new String[]{"firstName", "lastName", "motherName", "nickName", "email"}) ce.add(k, w.get(k));
                    ce.add("repositoryId", w.get("ownerId"));
                    ce.add("phone", w.get("phone"));
                    ce.addProperty("hasPermission", true);
                    ce.addProperty("displayEditButton", true);
                    ce.addProperty("displayEliminarButton", i > 0);
                    celebrities.add(ce);
                    if (i < 2) d.add("celeb" + (i + 1) + "firstName", w.get("firstName"));
                }
                d.add("celebrityInfo", celebrities);
                d.addProperty("canAddOwner", os.size() < 2);
                JsonObject o = ok();
                o.add("eventDetailsInfo", d);
                return o;
            }
            case "v2/gifttable/getFetchSkuEANDetails": {  // a scanned label: a variant's sku (no EANs in this store)
                Object[] v = "sku".equals(c.p.get("numberType")) ? variant(c.p.getOrDefault("skuIdOrEANNumber", "")) : null;
                if (v == null) return fail(c, 200, 1, "Error", "Producto no encontrado");
                String[] p = product((String) v[1]);
                JsonObject sku = new JsonObject(), o = ok();
                sku.addProperty("skuId", (String) v[0]);
                sku.addProperty("displayName", p[1]);
                sku.addProperty("listPrice", (int) (double) v[4]);
                sku.addProperty("salePrice", (int) (double) v[5]);
                sku.addProperty("skuImage", image((String) v[0]));
                sku.addProperty("departmentName", categoryName(p[3]));
                o.add("skuInfo", sku);
                return o;
            }
            case "v2/gifttable/addMultipleItemsGift": {  // the owner adds items ({skuId, quantity, deliveryMode} list) to the registry
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                JsonArray invalid = new JsonArray(), gifts = r.getAsJsonArray("gifts");
                for (JsonElement e : JsonParser.parseString(c.p.getOrDefault("skuInfo", "[]")).getAsJsonArray()) {
                    String sku = e.getAsJsonObject().get("skuId").getAsString();
                    int n = intOf(e.getAsJsonObject().get("quantity").getAsString(), 1);
                    if (variant(sku) == null || n < 1) {
                        invalid.add(sku);
                        continue;
                    }
                    JsonObject gift = null;
                    for (JsonElement g : gifts) if (g.getAsJsonObject().get("sku").getAsString().equals(sku)) gift = g.getAsJsonObject();
                    if (gift == null) {
                        gift = new JsonObject();
                        gift.addProperty("giftItemId", "gi" + (seq++));
                        gift.addProperty("sku", sku);
                        gift.addProperty("quantity", 0);
                        gift.addProperty("favourite", false);
                        gifts.add(gift);
                    }
                    gift.addProperty("quantity", gift.get("quantity").getAsInt() + n);
                }
                JsonObject o = ok();
                o.add("invalidSkuList", invalid);
                return o;
            }
            case "v2/gifttable/editevent/editOwnerDetails": {  // the owner edits a celebrated's data (the mother's name only while empty)
                for (JsonObject r : registries) {
                    for (JsonElement e : r.getAsJsonArray("owners")) {
                        JsonObject w = e.getAsJsonObject();
                        if (!w.get("ownerId").getAsString().equals(c.p.getOrDefault("ownerId", ""))) continue;
                        if (ownRegistry(c, r.get("eventId").getAsString()) == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                        if (w.get("motherName").getAsString().isEmpty()) w.addProperty("motherName", c.p.getOrDefault("ownerMotherName", ""));
                        w.addProperty("nickName", c.p.getOrDefault("nickName", ""));
                        w.addProperty("phone", c.p.getOrDefault("ownerPhone", ""));
                        w.addProperty("email", c.p.getOrDefault("ownerEmail", ""));
                        return ok();
                    }
                }
                return fail(c, 200, 1, "Error", "El festejado no existe");
            }
            case "v2/gifttable/creation/name-validation": {  // a registry name must be given and free
                if (plain(c.p.getOrDefault("eventName", "")).trim().isEmpty()) return fail(c, 200, 1, "Error", "Escribe el nombre del evento");
                for (JsonObject r : registries) {
                    if (plain(r.get("eventName").getAsString()).equals(plain(c.p.get("eventName")))) {
                        return fail(c, 200, 1, "Error", "Ya existe un evento con ese nombre");
                    }
                }
                return ok();
            }
            case "v2/gifttable/editevent/editEventName": {  // the owner renames the event ("" keeps the name)
                JsonObject r = ownRegistry(c, c.p.getOrDefault("eventId", ""));
                if (r == null) return fail(c, 200, 1, "Error", "El evento no es tuyo");
                if (!c.p.getOrDefault("eventName", "").isEmpty()) r.addProperty("eventName", c.p.get("eventName"));
                return ok();
            }
            case "v2/checkout/add-gift-to-bag": {  // a registry's gift into the buyer's bag
                if (registryById(c.p.getOrDefault("giftregistryeventnumber", "")) == null) return fail(c, 200, 1, "Error", "El evento no existe");
                String err = add(sessions.get(c.sid), c.p.get("catalogrefids"), intOf(c.p.get("quantity"), 1), c.p.get("giftregistryeventnumber"), c.p.get("eventrecipientindex"));
                return err == null ? ok() : fail(c, 200, 1, "Error", err);
            }
            case "v2/checkout/associate-product-to-event": {  // a bag line bought for a registry: it becomes that registry's line
                Session s = sessions.get(c.sid);
                String[] line = s.bag.get(c.p.getOrDefault("commerceItemId", ""));
                if (line == null) return fail(c, 200, 1, "Error", "El artículo no está en tu bolsa");
                if (registryById(c.p.getOrDefault("eventNumber", "")) == null) return fail(c, 200, 1, "Error", "El evento no existe");
                String recipient = c.p.getOrDefault("recipientIndex", "");   // the celebrated chosen on the gift sheet (none: the first)
                s.bag.put(c.p.get("commerceItemId"), recipient.isEmpty() ? new String[]{line[0], line[1], c.p.get("eventNumber")}
                        : new String[]{line[0], line[1], c.p.get("eventNumber"), recipient});
                s.notes.put(c.p.get("commerceItemId"), c.p.getOrDefault("message", ""));   // the message written for the celebrated
                return ok();
            }
            case "checkout/get-product-gift-list": {  // an item's gifts with purchase, with the bag's progress to the minimum
                Session s = sessions.get(c.sid);
                String[] line = s.bag.get(c.p.getOrDefault("commerceItemId", ""));
                String sku = line != null ? line[0] : c.p.get("skuId");
                double sale = totals(s.bag.values())[1];
                JsonArray gifts = new JsonArray();
                for (String[] g : GIFT_PROMOS) {
                    if (!g[0].equals(sku)) continue;
                    String name = product((String) variant(g[1])[1])[1];
                    double min = Double.parseDouble(g[2]);
                    JsonObject d = new JsonObject();
                    d.addProperty("promoId", "gwp" + g[0]);
                    d.addProperty("idPmr", "pmr" + g[0]);
                    d.addProperty("promoBlockName", "Regalo con compra");
                    d.addProperty("regaloPmr", true);
                    d.addProperty("giftSkuId", g[1]);
                    d.addProperty("giftName", name);
                    d.addProperty("productDescription", product((String) variant(g[1])[1])[4]);   // the sheet's gift detail: its text and images
                    JsonArray images = new JsonArray();
                    images.add(image(g[1]));
                    d.add("imageURLS", images);
                    d.addProperty("giftSkuDescription", name + " de regalo");
                    d.addProperty("imageURL", image(g[1]));
                    d.addProperty("minimumPurchaseAmount", g[2]);
                    d.addProperty("skuPromoDescription", "en compras desde $" + g[2]);
                    d.addProperty("promoExpDate", "2027/12/31");
                    d.addProperty("progressBarPercentage", String.valueOf((int) Math.min(100, sale * 100 / min)));
                    d.addProperty("additionalAmountNeeded", String.valueOf((int) Math.max(0, min - sale)));
                    gifts.add(d);
                }
                JsonObject o = ok();
                o.add("regaloPromoDetails", gifts);
                return o;
            }
            // the older gift-table service: events by owner's name or date ({femaleName, maleName} = owners 1 and 2), details
            case "gifttable/getEventsByName": case "gifttable/getEventsByDate": {
                Map<String, String> q = new HashMap<>();
                q.put("firstNameOrNickName", c.p.get("name"));
                q.put("lastNameOrPaternalName", c.p.get("p-surname"));
                q.put("motherName", c.p.get("m-surname"));
                if (c.p.containsKey("event_year")) q.put("eventDate", c.p.get("event_year") + "/" + c.p.get("event_month") + "/" + c.p.get("event_day"));
                JsonArray events = new JsonArray();
                for (JsonObject r : registries) {
                    if (!matches(r, q)) continue;
                    JsonObject e = new JsonObject();
                    e.add("eventNo", r.get("eventId"));
                    e.add("date", r.get("eventDate"));
                    JsonArray os = r.getAsJsonArray("owners");
                    for (int i = 0; i < Math.min(2, os.size()); i++) {
                        JsonObject o = os.get(i).getAsJsonObject();
                        e.addProperty(i == 0 ? "femaleName" : "maleName", o.get("firstName").getAsString() + " " + o.get("lastName").getAsString());
                    }
                    events.add(e);
                }
                if (events.size() == 0) return fail(c, 200, 1, "Error", "No se encontraron eventos");
                JsonObject o = ok();
                o.add("grEvents", events);
                return o;
            }
            case "gifttable/getEventDetails": {
                JsonObject r = registryById(c.p.getOrDefault("event_no", "").trim());
                if (r == null) return fail(c, 200, 1, "Error", "El evento no existe");
                JsonObject d = new JsonObject(), a = r.getAsJsonObject("address");
                d.add("eventNo", r.get("eventId"));
                d.add("type", r.get("eventType"));
                d.add("date", r.get("eventDate"));
                JsonArray os = r.getAsJsonArray("owners"), addresses = new JsonArray();
                for (int i = 0; i < Math.min(2, os.size()); i++) {
                    JsonObject o = os.get(i).getAsJsonObject(), ad = new JsonObject();
                    String who = i == 0 ? "female" : "male";
                    d.add(who + "FirstName", o.get("firstName"));
                    d.add(who + "LastName", o.get("lastName"));
                    d.add(who + "NameId", o.get("ownerId"));
                    ad.add("personId", o.get("ownerId"));
                    ad.add("street", a.get("address1"));
                    ad.addProperty("exteriorNumber", "");
                    ad.add("municipality", a.get("city"));
                    for (String k : new String[]{"state", "postalCode", "country"}) ad.add(k, a.get(k));
                    addresses.add(ad);
                }
                d.add("grAddresses", addresses);
                Map<String, JsonArray> departments = new LinkedHashMap<>();
                for (JsonElement e : r.getAsJsonArray("gifts")) {
                    JsonObject g = e.getAsJsonObject(), sku = new JsonObject();
                    Object[] v = variant(g.get("sku").getAsString());
                    String[] p = product((String) v[1]);
                    sku.addProperty("skuId", (String) v[0]);
                    sku.addProperty("description", p[1]);
                    sku.addProperty("model", p[2]);
                    sku.addProperty("price", String.valueOf(v[5]));
                    sku.addProperty("quantity", g.get("quantity").getAsString());
                    sku.addProperty("departmentNumber", p[3]);
                    sku.addProperty("departmentName", categoryName(p[3]));
                    departments.computeIfAbsent(categoryName(p[3]), k -> new JsonArray()).add(sku);
                }
                JsonArray ds = new JsonArray();
                for (Map.Entry<String, JsonArray> e : departments.entrySet()) {
                    JsonObject dep = new JsonObject();
                    dep.addProperty("departmentName", e.getKey());
                    dep.add("grSkus", e.getValue());
                    ds.add(dep);
                }
                d.add("grDepartments", ds);
                JsonObject o = ok();
                o.add("grEventDetails", d);
                return o;
            }
            default: return null;
        }
    }

    /** A registry's gifts received from its guests (or the owner's own purchases) by category, with the categories they fall in
     * (typeCategory generalCategory, what the filter screen offers); filteringParameters (JSON [{type, value}]): category,
     * deliveryMode (physical/electronic), bonusApplicable (1/0); priceOrder ascending/descending sorts; searchKeyword in the name. */
    private JsonObject receivedGifts(Call c, JsonObject r, boolean personal) {
        Map<String, List<String>> by = new HashMap<>();
        String filters = c.p.getOrDefault("filteringParameters", "");
        if (filters.startsWith("[")) for (JsonElement e : JsonParser.parseString(filters).getAsJsonArray())
            by.computeIfAbsent(e.getAsJsonObject().get("type").getAsString(), k -> new ArrayList<>()).add(e.getAsJsonObject().get("value").getAsString());
        String word = c.p.getOrDefault("searchKeyword", "").toLowerCase();
        JsonObject owner = r.getAsJsonArray("owners").get(0).getAsJsonObject(), guest = new JsonObject();
        guest.addProperty("name", owner.get("firstName").getAsString() + " " + owner.get("lastName").getAsString());
        Map<String, String> categories = new LinkedHashMap<>();
        List<JsonObject> items = new ArrayList<>();
        for (String[] g : RECEIVED) {
            if (!g[0].equals(r.get("eventId").getAsString()) || g[3].equals("personal") != personal) continue;
            Object[] v = variant(g[1]);
            String[] p = product((String) v[1]);
            categories.put(p[3], categoryName(p[3]));
            String bonus = String.valueOf(!personal);
            if (by.containsKey("category") && !by.get("category").contains(p[3])) continue;
            if (by.containsKey("deliveryMode") && !by.get("deliveryMode").contains(g[3])) continue;
            if (by.containsKey("bonusApplicable") && !by.get("bonusApplicable").contains(personal ? "0" : "1")) continue;
            if (!p[1].toLowerCase().contains(word)) continue;
            JsonObject it = new JsonObject();
            it.addProperty("skuId", (String) v[0]);
            it.addProperty("name", p[1]);
            it.addProperty("displayName", p[1]);
            it.addProperty("departmentId", p[3]);
            it.addProperty("imageURL", image((String) v[0]));
            it.addProperty("price", (double) v[5]);
            it.addProperty("quantity", Integer.parseInt(g[2]));
            it.addProperty("deliveryMode", g[3]);
            it.addProperty("actionType", "purchase");
            it.addProperty("messageInfo", "none");
            it.addProperty("bonusInfo", bonus);
            if (personal) it.add("guestInfo", guest);
            items.add(it);
        }
        String sort = c.p.getOrDefault("priceOrder", "");
        if (sort.equals("ascending") || sort.equals("descending")) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(i -> i.get("price").getAsDouble());
            items.sort(sort.equals("descending") ? byPrice.reversed() : byPrice);
        }
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (JsonObject it : items) sections.computeIfAbsent(categoryName(it.get("departmentId").getAsString()), k -> new JsonArray()).add(it);
        JsonArray info = new JsonArray(), cats = new JsonArray();
        for (Map.Entry<String, JsonArray> e : sections.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("categoryName", e.getKey());
            s.add("itemInfo", e.getValue());
            info.add(s);
        }
        for (Map.Entry<String, String> e : categories.entrySet()) {
            JsonObject cat = new JsonObject();
            cat.addProperty("id", e.getKey());
            cat.addProperty("name", e.getValue());
            cat.addProperty("typeCategory", "generalCategory");
            cats.add(cat);
        }
        JsonObject o = ok();
        o.add("categoryItemsInfo", info);
        o.add("categoryList", cats);
        o.addProperty("itemsCount", items.size());
        return o;
    }

    /** The registry's gifts by category (filter: categoryId list; priceRange ascending/descending sorts), 20 a page. */
    private JsonObject giftList(Call c) {
        JsonObject r = registryById(c.p.getOrDefault("eventId", ""));
        if (r == null) return fail(c, 200, 1, "Error", "El evento no existe");
        List<String> only = c.p.getOrDefault("categoryId", "").isEmpty() ? null : Arrays.asList(c.p.get("categoryId").split(","));
        List<JsonObject> items = new ArrayList<>();
        Map<String, String> categories = new LinkedHashMap<>();
        for (JsonElement e : r.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            Object[] v = variant(g.get("sku").getAsString());
            String[] p = product((String) v[1]);
            categories.put(p[3], categoryName(p[3]));
            if (only != null && !only.contains(p[3])) continue;
            JsonObject it = new JsonObject();
            it.add("giftItemId", g.get("giftItemId"));
            it.addProperty("skuId", (String) v[0]);
            it.addProperty("name", p[1]);
            it.addProperty("displayName", p[1]);
            it.addProperty("departmentId", p[3]);
            it.addProperty("color", (String) v[2]);
            it.addProperty("size", (String) v[3]);
            it.addProperty("productType", "Soft Line");
            it.addProperty("imageURL", image((String) v[0]));
            it.addProperty("listPrice", (double) v[4]);
            it.addProperty("salePrice", (double) v[5]);
            it.addProperty("price", (double) v[5]);
            it.add("quantity", g.get("quantity"));
            it.addProperty("quantityAvailable", String.valueOf(g.get("quantity").getAsInt()));
            it.addProperty("availability", stock.get((String) v[0]) > 0 ? "Disponible" : "Agotado");
            it.add("isFavourite", g.get("favourite"));
            it.add("addressId", r.getAsJsonObject("address").get("addressId"));
            items.add(it);
        }
        String sort = c.p.getOrDefault("priceRange", "");
        if (sort.equals("ascending") || sort.equals("descending")) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(i -> i.get("salePrice").getAsDouble());
            items.sort(sort.equals("descending") ? byPrice.reversed() : byPrice);
        }
        int page = Math.max(1, intOf(c.p.get("currentPage"), 1)), per = 20;
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (int i = (page - 1) * per; i < Math.min(items.size(), page * per); i++) {
            JsonObject it = items.get(i);
            sections.computeIfAbsent(categoryName(it.get("departmentId").getAsString()), k -> new JsonArray()).add(it);
        }
        JsonArray info = new JsonArray();
        for (Map.Entry<String, JsonArray> e : sections.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("categoryName", e.getKey());
            s.add("itemInfo", e.getValue());
            info.add(s);
        }
        JsonArray cats = new JsonArray();
        for (Map.Entry<String, String> e : categories.entrySet()) {
            JsonObject cat = new JsonObject();
            cat.addProperty("id", e.getKey());
            cat.addProperty("categoryId", e.getKey());
            cat.addProperty("name", e.getValue());
            cat.addProperty("categoryName", e.getValue());
            cats.add(cat);
        }
        JsonArray celebrated = new JsonArray();
        int n = 0;
        for (JsonElement e : r.getAsJsonArray("owners")) {
            JsonObject o = e.getAsJsonObject(), ce = new JsonObject();
            ce.add("celebratedId", o.get("ownerId"));
            ce.addProperty("celebratedName", o.get("firstName").getAsString() + " " + o.get("lastName").getAsString());
            ce.addProperty("recipientIndex", String.valueOf(n++));
            ce.add("addressId", r.getAsJsonObject("address").get("addressId"));
            celebrated.add(ce);
        }
        JsonObject o = ok();
        o.add("eventInfo", eventInfo(r));
        o.add("celebratedList", celebrated);
        o.add("categoryList", cats);
        o.add("categoryItemsInfo", info);
        o.addProperty("itemsCount", String.valueOf(items.size()));
        o.addProperty("totalRecords", String.valueOf(items.size()));
        o.addProperty("currentPage", String.valueOf(page));
        o.addProperty("recordsPerPage", String.valueOf(per));
        return o;
    }

    /** Creates a registry from the creation form (EventCreateModel JSON) for the signed-in profile, else the owner celebrated's. */
    private JsonObject createRegistry(Call c) {
        JsonArray celebrities = c.body != null && c.body.isJsonObject() && c.body.getAsJsonObject().has("celebrityInfo")
                ? c.body.getAsJsonObject().getAsJsonArray("celebrityInfo") : new JsonArray();
        JsonObject u = user(c);
        if (u == null) u = users.get(c.p.getOrDefault("profileId", ""));
        for (JsonElement e : celebrities) {
            if (u == null && e.getAsJsonObject().has("profileId")) u = users.get(e.getAsJsonObject().get("profileId").getAsString());
        }
        if (u == null) return fail(c, 401, 2, "Forbidden", "Por favor inicia sesión antes de continuar.");
        if (c.p.getOrDefault("eventName", "").isEmpty() || c.p.getOrDefault("eventType", "").isEmpty()
                || c.p.getOrDefault("eventDate", "").isEmpty() || celebrities.size() == 0) {
            return fail(c, 200, 1, "Error", "Faltan datos del evento");
        }
        String[][] owners = new String[celebrities.size()][];
        for (int i = 0; i < owners.length; i++) {
            JsonObject o = celebrities.get(i).getAsJsonObject();
            String[] keys = {"firstName", "lastName", "motherName", "nickName", "email"};
            owners[i] = new String[keys.length];
            for (int k = 0; k < keys.length; k++) {
                owners[i][k] = o.has(keys[k]) && !o.get(keys[k]).isJsonNull() ? o.get(keys[k]).getAsString() : "";
            }
        }
        String date = c.p.get("eventDate").replaceAll("^(\\d{2})/(\\d{2})/(\\d{4})$", "$3/$2/$1");   // the form's dd/MM/yyyy, stored as yyyy/MM/dd
        JsonObject r = registry(String.valueOf(60000 + seq++), c.p.get("eventName"), c.p.get("eventType"), date,
                u.get("profileId").getAsString(), owners, new Object[0][]);
        if (!c.p.getOrDefault("eventCategory", "").isEmpty()) r.addProperty("eventCategory", c.p.get("eventCategory"));
        registries.add(r);
        JsonObject o = ok();
        o.add("eventId", r.get("eventId"));
        return o;
    }

    // ---- Apigee orders API: the same orders, for the Bearer token's profile ----
    private JsonElement apigee(Call c, String route) {
        if (route.equals("consultar/consultarFactura/v1/consulta/sbb")) return invoices(c.p);  // the invoice portal: no sign-in
        if (route.equals("cfdi4/v1/datosFact")) return taxData(c);
        if (route.equals("facturacion-portales-sbb/correo")) {   // the portal e-mails an issued invoice (RFC, serie, folio) again
            for (JsonObject i : invoices) {
                if (!i.get("RFC_R").getAsString().equals(c.p.get("rfc")) || !i.get("SERIE").getAsString().equals(c.p.get("serie"))
                        || !i.get("FOLIO").getAsString().equals(c.p.get("folio"))) continue;
                JsonObject o = new JsonObject(), st = new JsonObject();
                o.addProperty("code", 200);
                o.addProperty("description", "Factura " + c.p.get("serie") + c.p.get("folio") + " enviada a " + c.p.get("correo"));
                st.addProperty("statusCode", "0");
                st.addProperty("status", 200);
                o.add("status", st);
                return o;
            }
            c.code = 404;
            return JsonParser.parseString("{\"fault\":{\"faultstring\":\"Factura no encontrada\"}}");
        }
        if (route.startsWith("v1/")) return personalShopper(c, route);  // the chat service: the profile comes in the body
        JsonObject u = user(c);
        if (u == null) {
            c.code = 401;
            JsonObject fault = new JsonObject();
            fault.addProperty("faultstring", "Invalid access token");
            JsonObject o = new JsonObject();
            o.add("fault", fault);
            return o;
        }
        List<JsonObject> mine = ordersOf(u.get("profileId").getAsString());
        if (route.equals("generic/compras-services/orders")) {
            JsonArray channels = c.body != null && c.body.isJsonObject() && c.body.getAsJsonObject().has("purchaseChannel")
                    && c.body.getAsJsonObject().get("purchaseChannel").isJsonArray()
                    ? c.body.getAsJsonObject().getAsJsonArray("purchaseChannel") : null;
            List<JsonObject> found = mine.stream()
                    .filter(o -> channels == null || channels.size() == 0 || channels.contains(o.get("channel")))
                    .filter(o -> !c.p.containsKey("purchaseChannel") || c.p.get("purchaseChannel").equals(o.get("channel").getAsString()))
                    .filter(o -> !c.p.containsKey("year") || c.p.get("year").equals(o.get("year").getAsString()))
                    .filter(o -> !c.p.containsKey("pedidoNumber") || c.p.get("pedidoNumber").equals(o.get("orderId").getAsString()))
                    .filter(o -> !c.p.containsKey("productName") || linesNamed(o, c.p.get("productName")))
                    .collect(Collectors.toList());
            int page = Math.max(0, intOf(c.p.get("pageNumber"), 0)) + 1;  // the app counts pages from 0 (none sent)
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) {
                JsonObject order = found.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("orderRef", order.get("orderId").getAsString());
                o.addProperty("sourceOrderId", order.get("orderId").getAsString());
                o.addProperty("canal", order.get("channel").getAsString());
                o.addProperty("status", order.get("status").getAsString());
                o.addProperty("purchaseDate", order.get("date").getAsString());
                for (String f : new String[]{"giftRegistry", "cnc", "returnFlag", "isRefounded"}) o.addProperty(f, false);
                o.addProperty("cancelFlag", order.get("status").getAsString().equals("Cancelado"));   // every line cancelled
                o.addProperty("hasTracking", true);
                JsonObject address = new JsonObject();
                address.add("nickName", order.getAsJsonObject("address").get("nickName"));
                o.add("address", address);
                JsonArray items = new JsonArray();
                int n = 0;
                for (JsonElement l : order.getAsJsonArray("lines")) {
                    Object[] v = variant(l.getAsJsonArray().get(0).getAsString());
                    JsonObject it = new JsonObject();
                    it.addProperty("itemId", order.get("orderId").getAsString() + "-" + (++n));
                    it.addProperty("skuId", (String) v[0]);
                    it.addProperty("productId", (String) v[1]);
                    it.addProperty("displayName", product((String) v[1])[1]);
                    it.addProperty("quantity", l.getAsJsonArray().get(1).getAsInt());
                    it.addProperty("imageURL", image((String) v[0]));
                    it.addProperty("smallImage", image((String) v[0]));
                    it.addProperty("deliveryStatus", order.get("status").getAsString());
                    it.addProperty("isCancelled", l.getAsJsonArray().size() > 2);   // a cancelled line names its refund
                    if (l.getAsJsonArray().size() > 2) it.addProperty("cancellationDate", cancellationDate(order, l.getAsJsonArray()));
                    items.add(it);
                }
                o.add("items", items);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalOrdersCount", found.size());
            o.addProperty("totalPages", (found.size() + 9) / 10);
            o.add("orders", list);
            return o;
        }
        if (route.equals("generic/compras-services/getBuyAgainOrders")) {   // buy again: the same orders, in a data/meta envelope
            JsonObject found = apigee(c, "generic/compras-services/orders").getAsJsonObject(), o = new JsonObject();
            JsonObject data = new JsonObject(), meta = new JsonObject();
            for (JsonElement order : found.getAsJsonArray("orders")) for (JsonElement it : order.getAsJsonObject().getAsJsonArray("items")) {
                Object[] v = variant(it.getAsJsonObject().get("skuId").getAsString());
                JsonObject variantInfo = new JsonObject();
                variantInfo.addProperty("color", (String) v[2]);
                variantInfo.addProperty("size", (String) v[3]);
                it.getAsJsonObject().add("variantInfo", variantInfo);
            }
            data.add("orders", found.get("orders"));
            meta.add("totalOrdersCount", found.get("totalOrdersCount"));
            meta.add("totalPages", found.get("totalPages"));
            o.add("data", data);
            o.add("meta", meta);
            return o;
        }
        if (route.equals("generic/searchreplacement/availableInventoryOnline")) {   // buy again (a purchase's tracking): each sku ("items") in stock online, and offered by more than one seller
            JsonObject inventory = new JsonObject(), offers = new JsonObject(), o = new JsonObject();
            for (JsonElement e : c.body.getAsJsonObject().getAsJsonArray("items")) {
                if (variant(e.getAsString()) == null) continue;
                inventory.addProperty(e.getAsString(), stock.get(e.getAsString()) > 0);
                offers.addProperty(e.getAsString(), Arrays.stream(OFFERS).filter(of -> of[0].equals(e.getAsString())).count() > 1);
            }
            o.add("inventorySkuMap", inventory);
            o.add("hasMultipleOffers", offers);
            return o;
        }
        if (route.startsWith("generic/compras-services/getPdfDetails/") || route.startsWith("generic/compras-services/getCancelORReturnPdfDetails/")) {
            boolean refund = route.contains("Cancel");   // the order's ticket (its lines), or the refund's (its cancelled lines)
            for (JsonObject order : mine) {
                if (!order.get("orderId").getAsString().equals(route.substring(route.lastIndexOf('/') + 1))) continue;
                List<String> lines = new ArrayList<>(List.of((refund ? "Devolución del pedido " : "Pedido ") + order.get("orderId").getAsString(),
                        "Fecha: " + order.get("date").getAsString()));
                double sum = 0;
                for (JsonElement l : order.getAsJsonArray("lines")) {
                    if (refund != l.getAsJsonArray().size() > 2) continue;
                    Object[] v = variant(l.getAsJsonArray().get(0).getAsString());
                    int q = l.getAsJsonArray().get(1).getAsInt();
                    sum += (double) v[5] * q;
                    lines.add(product((String) v[1])[1] + " x" + q + " $" + fmt((double) v[5] * q));
                }
                lines.add("Total: $" + fmt(refund ? sum : order.get("total").getAsDouble()));
                c.raw = Base64.getDecoder().decode(pdf(lines.toArray(new String[0])));
                return ok();
            }
            c.code = 404;
            return ok();
        }
        if (route.equals("generic/compras-services/validateService") || route.equals("generic/compras-services/initiateService")) {
            String[] id = c.p.getOrDefault("itemId", "").split("-");   // the line "<order>-<n>" and the service asked for
            for (JsonObject order : mine) {
                JsonArray lines = order.getAsJsonArray("lines");
                int n = id.length == 2 ? intOf(id[1], 0) : 0;
                if (!order.get("orderId").getAsString().equals(id[0]) || n < 1 || n > lines.size()) continue;
                Object[] v = variant(lines.get(n - 1).getAsJsonArray().get(0).getAsString());
                boolean offered = false;
                for (String[] sv : SERVICES) offered |= sv[0].equals(v[1]) && sv[2].equals(c.p.get("serviceType"));
                JsonObject o = new JsonObject();
                if (route.endsWith("validateService")) {
                    o.addProperty("canProceed", offered);
                    if (!offered) o.addProperty("failureReason", "SERVICE_CENTER_ADDRESS");
                    return o;
                }
                if (!offered) return fail(c, 400, 1, "Error", "Servicio no disponible");
                JsonObject contact = new JsonObject();
                o.add("pedidoNumber", order.get("orderId"));
                o.addProperty("departmentId", product((String) v[1])[3]);
                String[] day = order.get("date").getAsString().split("/");
                o.addProperty("purchaseDate", day[2] + "-" + day[1] + "-" + day[0]);   // the DTO reads yyyy-MM-dd
                o.addProperty("tienda", "0001");
                o.add("piecesWithoutCost", lines.get(n - 1).getAsJsonArray().get(1));
                o.addProperty("piecesWithCost", 0);
                o.addProperty("ticketsInprocess", 0);
                contact.add("firstname", u.get("firstName"));
                contact.add("lastname", u.get("lastName"));
                contact.add("email", u.get("emailId"));
                contact.addProperty("fullName", u.get("firstName").getAsString() + " " + u.get("lastName").getAsString());
                contact.addProperty("maternalName", u.has("maternalName") ? u.get("maternalName").getAsString() : "");
                o.add("contactInfo", contact);
                JsonObject sku = new JsonObject(), a = order.getAsJsonObject("address"), address = new JsonObject();
                sku.addProperty("displayName", product((String) v[1])[1]);
                sku.add("quantity", lines.get(n - 1).getAsJsonArray().get(1));
                sku.addProperty("imageURL", image((String) v[0]));
                o.add("skuDetails", sku);
                for (String[] pc : POSTAL_CODES) {   // what the customer left out, from the postal code's data
                    if (!pc[0].equals(a.has("postalCode") ? a.get("postalCode").getAsString() : "")) continue;
                    address.addProperty("estado", pc[2]);
                    address.addProperty("ciudad", pc[4]);
                    address.addProperty("muncipioDelegacion", pc[4]);
                    address.addProperty("neighborhood", pc[6]);
                }
                address.addProperty("exteriorNumber", "S/N");   // no number given: "sin número"
                for (String[] k : new String[][]{{"nickName", "nickName"}, {"street", "address1"}, {"codigoPostal", "postalCode"}, {"ciudad", "city"}, {"estado", "state"},
                        {"exteriorNumber", "exteriorNumber"}, {"interiorNumber", "interiorNumber"}, {"building", "building"}, {"neighborhood", "neighbourhood"},
                        {"muncipioDelegacion", "delegationMunicipality"}, {"entreLasCalles", "address2"}, {"ycalle", "address3"}, {"cellPhone", "cellularPhoneNumber"}}) {
                    if (a.has(k[1]) && !a.get(k[1]).getAsString().isEmpty()) address.add(k[0], a.get(k[1]));
                }
                o.add("deliveryAddress", address);   // the order's address (not click-and-collect)
                SimpleDateFormat dmy = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);   // visits from tomorrow for 30 days, the brand's technicians
                o.add("calendarInfo", JsonParser.parseString("{\"startDate\":\"" + dmy.format(new Date(System.currentTimeMillis() + 86_400_000L))
                        + "\",\"endDate\":\"" + dmy.format(new Date(System.currentTimeMillis() + 31 * 86_400_000L)) + "\",\"serviceTimeSlots\":[\"9 AM - 1 PM\",\"3 PM - 7 PM\"],"
                        + "\"supplierConfig\":{\"supplierId\":\"PR" + v[1] + "\",\"supplierName\":\"" + product((String) v[1])[2] + "\",\"sundayHoliday\":true}}"));
                return o;
            }
            return fail(c, 404, 1, "Error", "Artículo no encontrado");
        }
        if (route.equals("generic/siebel/createTicket")) {   // a service request for a line of the customer's order: one ticket (SS number) per piece
            for (JsonObject order : mine) {
                if (!order.get("orderId").getAsString().equals(c.p.get("strOrdenVenta"))) continue;
                JsonObject o = new JsonObject();
                JsonArray tickets = new JsonArray();
                for (int i = 0; i < intOf(c.p.get("strTickets"), 0); i++) tickets.add("1-" + (seq++));
                o.add("strNoSS", tickets);
                return o;
            }
            return fail(c, 404, 1, "Error", "Pedido no encontrado");
        }
        if (route.startsWith("generic/compras-services/getDetails/")) {
            String id = route.substring(route.lastIndexOf('/') + 1);
            JsonArray out = new JsonArray();
            for (JsonObject order : mine) {
                if (!order.get("orderId").getAsString().equals(id)) continue;
                JsonObject d = new JsonObject();
                d.addProperty("orderRef", id);
                d.addProperty("sourceOrderId", id);
                d.addProperty("canal", order.get("channel").getAsString());
                d.addProperty("purchaseDate", order.get("date").getAsString());
                d.addProperty("status", order.get("status").getAsString());
                d.addProperty("email", order.get("email").getAsString());
                d.addProperty("total", order.get("total").getAsDouble());
                for (String f : new String[]{"giftRegistry", "cnc", "marketPlace", "invoiceGenerated"}) d.addProperty(f, false);
                d.addProperty("facturacion", billingCode(order));
                d.addProperty("hasTracking", true);
                if (order.get("status").getAsString().equals("Entregado")) d.addProperty("lpBarCodeNbr", "LP" + id);   // a delivered order's return code
                d.addProperty("personalpurchase", true);
                JsonObject a = order.getAsJsonObject("address"), address = new JsonObject();
                String[][] keys = {{"homeAddressNickName", "nickName"}, {"street", "address1"},
                        {"codigoPostal", "postalCode"}, {"ciudad", "city"}, {"estado", "state"}};
                for (String[] k : keys) if (a.has(k[1])) address.add(k[0], a.get(k[1]));
                address.addProperty("nickName", "Envío a domicilio");   // the shipping group's title: every order goes to one of the customer's addresses
                d.add("address", address);
                JsonObject card = new JsonObject(), payment = new JsonObject();
                JsonObject paid = paidCard(order);
                String number = paid.get("cardNumber").getAsString();
                card.addProperty("cardType", paid.get("cardType").getAsString());
                card.addProperty("cardSuffix", "XXXXXXXXXXXX" + number.substring(number.length() - 4));
                payment.addProperty("paymentType", "creditCard");
                payment.addProperty("description", order.get("payment").getAsString());
                payment.addProperty("authorizedAmount", order.get("total").getAsDouble());
                payment.add("cardPayment", card);
                JsonArray paymentInfo = new JsonArray();
                paymentInfo.add(payment);
                d.add("paymentInfo", paymentInfo);
                JsonArray items = new JsonArray();
                int n = 0;
                for (JsonElement l : order.getAsJsonArray("lines")) {
                    Object[] v = variant(l.getAsJsonArray().get(0).getAsString());
                    int q = l.getAsJsonArray().get(1).getAsInt();
                    JsonObject variantInfo = new JsonObject();
                    variantInfo.addProperty("color", (String) v[2]);
                    variantInfo.addProperty("size", (String) v[3]);
                    JsonObject it = new JsonObject();
                    it.addProperty("skuId", (String) v[0]);
                    it.addProperty("productId", (String) v[1]);
                    it.addProperty("displayName", product((String) v[1])[1]);
                    it.addProperty("smallImage", image((String) v[0]));
                    it.addProperty("quantity", q);
                    it.addProperty("itemTotalListPrice", (double) v[4] * q);
                    it.addProperty("itemTotal", (double) v[5] * q);
                    it.addProperty("sourceItemId", id + "-" + (++n));   // the line, as order-details names it
                    it.addProperty("isCancelled", l.getAsJsonArray().size() > 2);
                    if (l.getAsJsonArray().size() > 2) it.addProperty("cancellationDate", cancellationDate(order, l.getAsJsonArray()));
                    it.addProperty("deliveryStatus", order.get("status").getAsString().equals("Entregado") ? "Pedido entregado" : order.get("status").getAsString());
                    for (Object[] of : OFFERS) {   // a marketplace line: its seller (the sku's first offer)
                        if (!of[0].equals(v[0]) || it.has("sellerName")) continue;
                        it.addProperty("sellerName", (String) of[2]);
                        it.addProperty("sellerSkuId", of[1] + "-" + v[0]);
                    }
                    it.add("variantInfo", variantInfo);
                    items.add(it);
                }
                d.add("items", items);
                out.add(d);
            }
            return out;
        }
        if (route.startsWith("generic/compras-services/trackItem/")) {   // one line ("<order>-<n>") of an order: its delivery stages
            String[] id = route.substring(route.lastIndexOf('/') + 1).split("-");
            for (JsonObject order : mine) {
                JsonArray lines = order.getAsJsonArray("lines");
                int n = id.length == 2 ? intOf(id[1], 0) : 0;
                if (!order.get("orderId").getAsString().equals(id[0]) || n < 1 || n > lines.size()) continue;
                Object[] v = variant(lines.get(n - 1).getAsJsonArray().get(0).getAsString());
                int q = lines.get(n - 1).getAsJsonArray().get(1).getAsInt();
                JsonObject t = new JsonObject(), ds = new JsonObject(), variantInfo = new JsonObject(), address = new JsonObject();
                t.addProperty("orderRef", id[0]);
                t.addProperty("sourceOrderId", id[0]);
                t.addProperty("sourceItemId", id[0] + "-" + n);
                t.addProperty("canal", order.get("channel").getAsString());
                t.addProperty("purchaseDate", order.get("date").getAsString());
                t.addProperty("skuId", (String) v[0]);
                t.addProperty("productId", (String) v[1]);
                t.addProperty("displayName", product((String) v[1])[1]);
                t.addProperty("smallImage", image((String) v[0]));
                t.addProperty("quantity", q);
                t.addProperty("itemTotal", (double) v[5] * q);
                t.addProperty("total", order.get("total").getAsDouble());
                t.addProperty("facturacion", billingCode(order));
                t.addProperty("hasTracking", true);
                t.addProperty("personalpurchase", true);
                t.addProperty("isCancelled", lines.get(n - 1).getAsJsonArray().size() > 2);
                JsonArray services = new JsonArray();
                for (String[] sv : SERVICES) if (sv[0].equals(v[1])) services.add(sv[1]);
                t.add("availableServices", services);
                for (String f : new String[]{"cnc", "marketPlace", "giftRegistry"}) t.addProperty(f, false);
                variantInfo.addProperty("color", (String) v[2]);
                variantInfo.addProperty("size", (String) v[3]);
                t.add("variantInfo", variantInfo);
                JsonObject a = order.getAsJsonObject("address");
                for (String[] k : new String[][]{{"homeAddressNickName", "nickName"}, {"street", "address1"}, {"codigoPostal", "postalCode"}}) {
                    if (a.has(k[1])) address.add(k[0], a.get(k[1]));
                }
                address.addProperty("nickName", "Envío a domicilio");   // the shipping group's title, as in the order's details
                t.add("address", address);
                String[] stages = {"Pedido confirmado", "Preparando tu pedido", "En camino", "Entregado"};
                String status = order.get("status").getAsString();
                int reached = status.equals("Entregado") ? 4 : status.equals("En camino") ? 3 : 2;
                for (int i = 0; i < stages.length; i++) {
                    ds.addProperty("stage" + (i + 1), stages[i]);
                    ds.addProperty("stage" + (i + 1) + "Date", i < reached ? order.get("date").getAsString() : "");
                }
                ds.addProperty("currentStatus", stages[reached - 1]);
                t.add("deliveryStatus", ds);
                return t;
            }
            c.code = 404;
            JsonObject fault = new JsonObject(), o = new JsonObject();
            fault.addProperty("faultstring", "Item not found");
            o.add("fault", fault);
            return o;
        }
        if (route.equals("generic/compras-services/filters")) {
            JsonArray channels = new JsonArray(), years = new JsonArray(), statuses = new JsonArray();
            for (JsonObject order : mine) {
                if (!channels.contains(order.get("channel"))) channels.add(order.get("channel"));
                if (!years.contains(order.get("year"))) years.add(order.get("year").getAsInt());
                if (!statuses.contains(order.get("status"))) statuses.add(order.get("status"));
            }
            JsonObject o = new JsonObject();
            o.add("purchaseChannel", channels);
            o.add("timeFrames", years);
            o.add("orderStatus", statuses);
            return o;
        }
        return null;
    }

    // ---- personal-shopper chat (Apigee v1): sessions, and each turn written to the chat's Firestore project as the
    // user's message and a reply naming the catalogue's products that match its words ----
    static final String PS_PROJECT = "personal-shopper-local";  // projectId in assets/personal-shopper-config-info.json

    private JsonElement personalShopper(Call c, String route) {
        Date now = new Date();
        if (route.equals("v1/suggestedPrompts")) {
            JsonArray a = new JsonArray();
            String[] prompts = {"Busco una camisa", "Algo para la cocina"};
            for (int i = 0; i < prompts.length; i++) {
                JsonObject p = new JsonObject();
                p.addProperty("order", i + 1);
                p.addProperty("suggested_prompt", prompts[i]);
                a.add(p);
            }
            return a;
        }
        if (route.equals("v1/conversationalSession")) {
            String id = "ps-" + (++seq);
            psWrite("conversational_sessions_sbb", id, Map.of("user_id", c.p.getOrDefault("user_id", ""), "created_at", now));
            JsonObject o = new JsonObject();
            o.addProperty("session_id", id);
            o.addProperty("user_id", c.p.getOrDefault("user_id", ""));
            o.addProperty("created_at", now.toInstant().toString());
            o.addProperty("conversational_lock", "false");
            return o;
        }
        if (!route.equals("v1/chat")) return null;
        String session = c.p.get("session_id"), query = c.p.get("user_query");
        if (session == null || query == null) return fail(c, 400, 1, "Bad Request", "session_id y user_query");
        List<String> found = new ArrayList<>();
        for (String[] p : PRODUCTS) {
            for (String w : query.toLowerCase(Locale.ROOT).split("[^\\p{L}]+")) {
                if (w.length() > 3 && (p[1] + " " + p[4]).toLowerCase(Locale.ROOT).contains(w)) {
                    found.add(p[1]);
                    break;
                }
            }
        }
        String reply = found.isEmpty() ? "No encontré productos para \"" + query + "\"." : "Te recomiendo: " + String.join(", ", found) + ".";
        JsonObject o = new JsonObject();
        o.addProperty("text_message", reply);
        String[][] turn = {{"HumanMessage", query}, {"AIMessage", reply}};
        for (int i = 0; i < 2; i++) {
            Map<String, Object> content = Map.of("content_type", "text", "content_value", List.of(Map.of("type", "text", "value", turn[i][1])));
            Map<String, Object> m = new HashMap<>(Map.of("session_id", session, "is_active", "true", "message_type", turn[i][0],
                    "created_at", new Date(now.getTime() + i), "content", content, "intent", ""));
            for (String f : new String[]{"user_id", "user_name", "visitor_id"}) m.put(f, c.p.getOrDefault(f, ""));
            psWrite("conversational_messages_sbb", "m" + (++seq), m);
            JsonObject dto = gson.toJsonTree(m).getAsJsonObject();
            dto.addProperty("created_at", now.toInstant().toString());
            o.add(i == 0 ? "human_message" : "ai_message", dto);
        }
        return o;
    }

    /** Writes a document to the chat project's Firestore, once the app has opened it. */
    private static void psWrite(String collection, String id, Map<String, Object> doc) {
        for (com.google.firebase.FirebaseApp app : com.google.firebase.FirebaseApp.getApps(null)) {
            if (PS_PROJECT.equals(app.getOptions().getProjectId())) {
                com.google.firebase.firestore.FirebaseFirestore.getInstance(app).collection(collection).document(id).set(doc);
            }
        }
    }

    // ---- TurnTo reviews API ----
    private JsonElement turnTo(Call c, String route) {
        if (route.equals("oauth2/token")) {
            if (c.p.getOrDefault("client_id", "").isEmpty() || c.p.getOrDefault("client_secret", "").isEmpty()) {
                return fail(c, 401, 2, "Forbidden", "Missing client credentials");
            }
            String token = "local-" + UUID.randomUUID();
            reviewTokens.add(token);
            JsonObject o = new JsonObject();
            o.addProperty("token_type", "bearer");
            o.addProperty("access_token", token);
            return o;
        }
        String auth = String.valueOf(c.ex.getRequestHeaders().getFirst("Authorization"));
        if (!reviewTokens.contains(auth.replaceFirst("(?i)^bearer ", ""))) {
            return fail(c, 401, 2, "Forbidden", "Invalid access token");
        }
        if (route.equals("reviews") && c.method.equals("POST")) {
            JsonObject in = c.body.getAsJsonObject();
            String sku = in.getAsJsonArray("catalogItems").get(0).getAsJsonObject().get("sku").getAsString();
            if (productOf(sku) == null) return fail(c, 400, 1, "Error", "Unknown sku");
            JsonObject r = new JsonObject();
            r.addProperty("id", seq++);
            r.addProperty("sku", sku);
            r.addProperty("rating", in.get("rating").getAsFloat());
            r.add("title", in.get("title"));
            r.add("text", in.get("text"));
            r.addProperty("textLength", in.get("text").getAsString().length());
            r.addProperty("published", true);
            r.addProperty("upVotes", 0);
            r.addProperty("downVotes", 0);
            r.addProperty("inappropriateFlag", false);
            r.addProperty("reviewedDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            r.add("dateCreated", r.get("reviewedDate"));
            if (in.has("user")) {
                JsonObject user = new JsonObject();
                user.add("firstName", in.getAsJsonObject("user").get("firstName"));
                user.add("lastName", in.getAsJsonObject("user").get("lastName"));
                user.add("emailAddress", in.getAsJsonObject("user").get("emailAddress"));
                r.add("user", user);
            }
            JsonArray items = new JsonArray();
            JsonObject item = new JsonObject();
            item.addProperty("sku", sku);
            item.addProperty("title", product(productOf(sku))[1]);
            items.add(item);
            r.add("catalogItems", items);
            reviews.add(r);
            return r;
        }
        if (route.equals("reviews") || route.equals("search")) {
            String sku = c.p.get("sku");
            String text = c.p.getOrDefault("text", c.p.getOrDefault("q", "")).toLowerCase(Locale.ROOT);
            List<JsonObject> found = reviews.stream()
                    .filter(r -> sku == null || r.get("sku").getAsString().equals(sku)
                            || productOf(r.get("sku").getAsString()).equals(sku))
                    .filter(r -> (r.get("title").getAsString() + " " + r.get("text").getAsString()).toLowerCase(Locale.ROOT).contains(text))
                    .collect(Collectors.toList());
            String sort = c.p.getOrDefault("sort", "");
            if (sort.contains("rating")) found.sort(Comparator.comparingDouble(r -> -r.get("rating").getAsDouble()));
            int offset = intOf(c.p.get("offset"), 0), limit = intOf(c.p.get("limit"), 10);
            JsonArray list = new JsonArray();
            for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
                JsonObject r = found.get(i).deepCopy();   // its product's rating summary, as TurnTo lists it
                String productId = productOf(r.get("sku").getAsString());
                JsonObject item = r.getAsJsonArray("catalogItems").get(0).getAsJsonObject(), rt = rating(productId), stars = new JsonObject();
                item.addProperty("averageRating", rt.get("avg").getAsDouble());
                item.addProperty("reviewCount", rt.get("count").getAsInt());
                item.addProperty("ratingCount", rt.get("count").getAsInt());
                for (int star = 1; star <= 5; star++) {
                    int n = star;
                    stars.addProperty(String.valueOf(n), reviews.stream().filter(x -> productId.equals(productOf(x.get("sku").getAsString()))
                            && Math.round(x.get("rating").getAsDouble()) == n).count());
                }
                item.add("ratingBreakdown", stars);
                if (!r.has("media")) {   // no photos, videos or audio kept with the review
                    JsonObject media = new JsonObject();
                    for (String kind : new String[]{"photos", "video", "audio"}) media.add(kind, new JsonArray());
                    r.add("media", media);
                }
                list.add(r);
            }
            JsonObject o = new JsonObject();
            o.add("reviews", list);
            o.addProperty("total", found.size());
            return o;
        }
        if (route.startsWith("reviews/")) {
            String[] parts = route.split("/");
            for (JsonObject r : reviews) {
                if (!r.get("id").getAsString().equals(parts[1])) continue;
                if (parts.length > 2 && parts[2].equals("voteup")) r.addProperty("upVotes", r.get("upVotes").getAsInt() + 1);
                if (parts.length > 2 && parts[2].equals("votedown")) r.addProperty("downVotes", r.get("downVotes").getAsInt() + 1);
                if (parts.length > 2 && parts[2].equals("flag")) r.addProperty("inappropriateFlag", true);
                return r;
            }
            return fail(c, 404, 1, "Error", "Review not found");
        }
        if (route.equals("products")) {
            JsonArray out = new JsonArray();
            String id = productOf(c.p.getOrDefault("sku", ""));
            String[] p = id == null ? null : product(id);
            if (p != null) {
                JsonObject rt = rating(p[0]);
                JsonObject o = new JsonObject();
                o.addProperty("sku", c.p.get("sku"));
                o.addProperty("title", p[1]);
                o.addProperty("averageRating", rt.get("avg").getAsDouble());
                o.addProperty("reviewCount", rt.get("count").getAsInt());
                o.addProperty("ratingCount", rt.get("count").getAsInt());
                o.add("dimensions", new JsonArray());   // no rated dimensions (fit, quality ...) in this catalogue
                out.add(o);
            }
            return out;
        }
        return null;
    }

    // ---- credit: debit cards to pay with, payments to a credit card, its movements, card details, cash advances and
    // personal loans paid out by SPEI (they raise the balance), flexible-payments plans ----
    /** Notification preferences per profile (the notification center's header profileId), as first handed out. */
    private final Map<String, JsonObject> notificationPrefs = new HashMap<>();
    static final String NOTIFICATION_PREFS = "{\"general\":{\"active\":true,\"titleCategory\":\"General\",\"idCategory\":\"general\",\"notifications\":[]},"
            + "\"offersAndPromotions\":{\"active\":true,\"titleCategory\":\"Ofertas y promociones\",\"idCategory\":\"offersAndPromotions\",\"notifications\":["
            + "{\"idNotification\":\"PUSH_PROMO\",\"active\":true,\"title\":\"Promociones\",\"description\":\"Descuentos de temporada\"}]},"
            + "\"cardNotifications\":{\"active\":true,\"titleCategory\":\"Tu tarjeta\",\"idCategory\":\"cardNotifications\",\"notifications\":["
            + "{\"idNotification\":\"PUSH_NOT_PAGO_PROX\",\"active\":true,\"title\":\"Fecha de pago\",\"description\":\"Aviso antes de tu fecha límite\"}]}}";

    /** GET lists the profile's notification preferences; POST {category: {id: active or {active}}} switches them. */
    private JsonElement notificationCenter(Call c) {
        String profile = c.ex.getRequestHeaders().getFirst("profileId");
        if (profile == null || profile.isEmpty()) return creditFail(c, 400, "Perfil requerido");
        JsonObject prefs = notificationPrefs.computeIfAbsent(profile, k -> {
            JsonObject made = JsonParser.parseString(NOTIFICATION_PREFS).getAsJsonObject();
            if (Arrays.stream(CREDIT_CARDS).noneMatch(card -> card[7].equals(profile))) made.remove("cardNotifications");  // no store card: no card category
            return made;
        });
        if (!c.method.equals("POST")) return creditOk(prefs);
        for (Map.Entry<String, JsonElement> cat : c.body.getAsJsonObject().entrySet()) {
            if (!prefs.has(cat.getKey()) || !cat.getValue().isJsonObject()) continue;
            for (JsonElement n : prefs.getAsJsonObject(cat.getKey()).getAsJsonArray("notifications")) {
                JsonElement change = cat.getValue().getAsJsonObject().get(n.getAsJsonObject().get("idNotification").getAsString());
                if (change != null) n.getAsJsonObject().add("active", change.isJsonObject() ? change.getAsJsonObject().get("active") : change);
            }
        }
        return creditOk(null);
    }

    /** A push's detail screen: its title and description from the notification preferences, a banner and the button (a card's message: from CARD_PUSHES). */
    private JsonElement pushDetail(Call c, String key) {
        for (Map.Entry<String, JsonElement> cat : JsonParser.parseString(NOTIFICATION_PREFS).getAsJsonObject().entrySet()) {
            for (JsonElement n : cat.getValue().getAsJsonObject().getAsJsonArray("notifications")) {
                JsonObject p = n.getAsJsonObject();
                if (!p.get("idNotification").getAsString().equals(key)) continue;
                JsonObject o = ok();
                o.addProperty("type", "pushNotification");
                o.addProperty("pushKey", key);
                o.addProperty("pushTitle", p.get("title").getAsString());
                o.addProperty("title", p.get("title").getAsString());
                o.addProperty("text", p.get("description").getAsString());
                o.addProperty("textButton", "Entendido");
                o.addProperty("visible", true);
                JsonObject assets = new JsonObject();
                assets.addProperty("banner", "https://img.local/push-" + key + ".jpg");
                o.add("assets", assets);
                return o;
            }
        }
        JsonObject card = JsonParser.parseString(CARD_PUSHES).getAsJsonObject().getAsJsonObject(key);   // a card's transactional message
        if (card == null) return creditFail(c, 404, "Notificación no encontrada");
        JsonObject o = ok();
        o.addProperty("type", "pushNotification");
        o.addProperty("pushKey", key);
        o.addProperty("title", card.get("pushTitle").getAsString());
        o.addProperty("textButton", "Entendido");
        o.addProperty("visible", true);
        o.add("assets", new JsonObject());
        for (String k : card.keySet()) o.add(k, card.get(k));
        return o;
    }

    /** The card's transactional messages (their amounts and dates come in the push's own parameters): title, text, terms with the phone. */
    static final String CARD_PUSHES = "{\"PUSH_NOT_PAGO_REC\":{\"pushTitle\":\"Pago recibido\",\"text\":\"Recibimos tu pago, gracias por mantener tu cuenta al día.\","
            + "\"terms\":\"Si no reconoces este pago, comunícate al 55 1234 5678\"}}";

    private JsonElement credit(Call c, String route) {
        String[] seg = route.split("/");
        if (seg[0].equals("notifications-center")) return notificationCenter(c);
        if (seg[0].equals("push-notifications") && seg.length == 2 && c.method.equals("GET")) return pushDetail(c, seg[1]);
        if (seg[0].equals("paymentshub")) return paymentsHub(c, seg);
        if (route.equals("services/token")) {
            JsonObject data = new JsonObject();
            data.addProperty("token", "credit-" + UUID.randomUUID());
            return creditOk(data);
        }
        if (route.equals("sessions")) {
            JsonObject data = new JsonObject(), u = users.get(String.valueOf(signedIn));
            data.addProperty("creditSessionId", "cs-" + seq);
            creditSessions.put("cs-" + seq++, signedIn);
            data.addProperty("fullName", u == null ? "" : u.get("firstName").getAsString() + " " + u.get("lastName").getAsString());
            data.addProperty("walletNumber", "7001000012344821");
            return creditOk(data);
        }
        if (route.equals("switches/functionalities")) {
            JsonObject data = new JsonObject();
            // Deferred payments and the card colour are off unless switched on; the other switches keep the app's defaults.
            JsonObject deferred = new JsonObject();
            deferred.addProperty("key", "FUNCTIONALITY_DEFERRED_PAYMENT");
            deferred.addProperty("enabled", true);
            JsonArray switches = new JsonArray();
            switches.add(deferred);
            JsonObject personalize = new JsonObject();
            personalize.addProperty("key", "FUNCTIONALITY_PERSONALIZE");
            personalize.addProperty("enabled", true);
            switches.add(personalize);
            data.add("switches", switches);
            return creditOk(data);
        }
        if (route.equals("bins-internal/cards") && c.body != null && c.body.isJsonArray()) {
            // Per card sent (its encrypted number), the card's ending and its BIN's options (none: the app's defaults).
            JsonArray list = new JsonArray();
            for (JsonElement e : c.body.getAsJsonArray()) {
                String number = e.isJsonNull() ? "" : new String(Base64.getDecoder().decode(e.getAsString()), StandardCharsets.UTF_8);
                if (Arrays.stream(CREDIT_CARDS).noneMatch(k -> k[1].equals(number))) continue;
                JsonObject bin = new JsonObject(), o = new JsonObject();
                bin.addProperty("type", "binInternal");
                // Deferred payments (option 5) is off unless the BIN allows it; the other options keep the app's defaults.
                JsonObject deferred = new JsonObject();
                deferred.addProperty("id", 5);
                deferred.addProperty("android", true);
                JsonArray options = new JsonArray();
                options.add(deferred);
                bin.add("options", options);
                o.addProperty("cardEnd", number.substring(12));
                o.add("binInternal", bin);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", "Card");
            data.add("cards", list);
            return creditOk(data);
        }
        if (route.equals("cards/summary")) {
            // The credit tab's cards: each of the session's customer's accounts' card, its balances and what it is offered.
            JsonArray list = new JsonArray();
            String owner = creditOwner(c);
            for (String[] k : CREDIT_CARDS) {
                if (!k[7].equals(owner) || !creditBalances.containsKey(Integer.parseInt(k[0]))) continue;  // none once deleted
                int cardId = Integer.parseInt(k[0]);
                double[] account = creditBalances.get(cardId);
                JsonObject o = new JsonObject();
                o.addProperty("type", "card");
                o.addProperty("id", k[0]);
                o.addProperty("holderName", k[3]);
                o.addProperty("holderType", "titular");  // as the opportunities screen compares it
                o.addProperty("productType", k[2]);
                o.addProperty("displayName", k[4]);
                o.addProperty("encryptedCardNumber", Base64.getEncoder().encodeToString(k[1].getBytes(StandardCharsets.UTF_8)));
                o.addProperty("cardNumber", "**** **** **** " + k[1].substring(12));
                o.addProperty("shortCardNumber", k[1].substring(12));
                o.addProperty("status", lockedCards.contains(cardId) ? "BLOCKED" : "ACTIVE");
                o.addProperty("cardBlockingCategory", lockedCards.contains(cardId) ? "7" : "");  // its options sheet offers the NIP for these
                o.addProperty("enrolled", trustedDevices.containsKey(cardId));
                o.addProperty("trusted", trustedDevices.containsKey(cardId));
                o.addProperty("currentBalance", fmt(account[0]));
                o.addProperty("creditAvailable", fmt(account[1] - account[0]));
                o.addProperty("minimumPayment", fmt(Math.min(account[0], Math.round(account[0] * 5) / 100.0)));
                o.addProperty("noInterestPayment", fmt(account[0]));
                o.addProperty("oportunitiesIncreaseCredit", lineOffers.containsKey(cardId));
                o.addProperty("oportunitiesFlexPayments", !flexPlans.containsKey(cardId) && account[0] > 0);
                o.addProperty("loanFlag", 1);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", "cards");
            data.add("cards", list);
            return creditOk(data);
        }
        if (seg[0].equals("debit-cards") && seg.length == 1 && c.method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject d : debitCards) list.add(d);
            JsonObject data = new JsonObject();
            data.addProperty("type", "debitCards");
            data.add("debitCards", list);
            return creditOk(data);
        }
        if (route.equals("debit-cards/addresses")) {
            // The addresses a debit card can be registered with: the credit account holder's (her saved cards' billing address).
            JsonObject b = billingAddress(CREDIT_CARDS[0][3], POSTAL_CODES[1], "Reforma", "1"), a = new JsonObject(), data = new JsonObject();
            String[][] keys = {{"name", "firstName"}, {"country", "country"}, {"zipCode", "postalCode"}, {"state", "state"}, {"stateId", "stateId"},
                    {"municipality", "settlement"}, {"municipalityId", "settlementId"}, {"suburb", "neighborhood"}, {"suburbId", "neighborhoodId"},
                    {"address1", "street"}, {"exteriorNumber", "exteriorNumber"}, {"city", "city"}};
            for (String[] k : keys) a.addProperty(k[0], b.get(k[1]).getAsString());
            a.addProperty("repositoryId", "addr1");
            a.addProperty("type", "address");
            a.addProperty("defaultAddress", true);
            JsonArray list = new JsonArray();
            list.add(a);
            data.add("addresses", list);
            return creditOk(data);
        }
        if (seg[0].equals("debit-cards") && seg.length == 1 && c.method.equals("POST")) {
            String number = c.p.getOrDefault("cardNumber", "").replace(" ", "");
            if (!number.matches("\\d+")) {   // the app sends it in URL-safe Base64
                try {
                    number = new String(Base64.getUrlDecoder().decode(number), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    number = "";
                }
            }
            if (!number.matches("\\d{15,16}")) return creditFail(c, 400, "Número de tarjeta inválido");
            boolean isDefault = debitCards.isEmpty() || Boolean.parseBoolean(c.p.getOrDefault("isDefault", "false"));
            if (isDefault) for (JsonObject d : debitCards) d.addProperty("isDefault", false);
            JsonObject d = new JsonObject();
            d.addProperty("repositoryId", "dc" + seq++);
            d.addProperty("type", "debitCard");
            d.addProperty("bin", number.substring(0, 6));
            d.addProperty("shortCardNumber", number.substring(number.length() - 4));
            d.addProperty("cardNumber", "**** **** **** " + number.substring(number.length() - 4));
            String brand = c.p.getOrDefault("brand", "");
            d.addProperty("brand", !brand.isEmpty() ? brand : number.startsWith("4") ? "VISA" : "MASTERCARD");
            d.addProperty("nickname", c.p.getOrDefault("nickname", ""));
            d.addProperty("isDefault", isDefault);
            d.addProperty("createDay", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            if (c.body.getAsJsonObject().has("address")) d.add("address", c.body.getAsJsonObject().get("address"));
            debitCards.add(d);
            return creditOk(d);
        }
        if (seg[0].equals("debit-cards") && seg.length == 2 && c.method.equals("DELETE")) {
            boolean removed = debitCards.removeIf(d -> d.get("repositoryId").getAsString().equals(seg[1]));
            return removed ? creditOk(null) : creditFail(c, 404, "Tarjeta no encontrada");
        }
        if (seg[0].equals("payments") && seg.length == 1 && c.method.equals("POST")) {
            JsonObject in = c.body.getAsJsonObject();
            int cardId = in.getAsJsonObject("destination").get("id").getAsInt();
            double amount;
            try {
                amount = Double.parseDouble(in.get("amount").getAsString());
            } catch (RuntimeException e) {
                amount = 0;
            }
            double[] balance = creditBalances.get(cardId);
            if (balance == null) return creditFail(c, 404, "Cuenta de crédito no encontrada");
            if (amount <= 0 || amount > balance[0]) return creditFail(c, 400, "Importe inválido");
            balance[0] -= amount;
            transactions.get(cardId).add(movement("PAYMENT", "Pago en línea", amount, lastFour(cardId)));
            JsonObject p = new JsonObject();
            p.addProperty("type", "payment");
            p.addProperty("id", seq++);
            p.addProperty("authorization", String.format(Locale.ROOT, "%06d", seq * 7919 % 1000000));
            p.addProperty("order", String.format(Locale.ROOT, "%08d", p.get("id").getAsInt()));  // the receipt's folio
            p.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
            p.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
            p.addProperty("applied", true);
            JsonObject destination = new JsonObject();
            for (String[] k : CREDIT_CARDS) if (Integer.parseInt(k[0]) == cardId) destination.addProperty("cardNumber", "**** **** **** " + k[1].substring(12));
            p.add("destination", destination);
            String source = in.has("source") ? in.getAsJsonObject("source").get("cardId").getAsString() : "";
            for (JsonObject d : debitCards) if (d.get("repositoryId").getAsString().equals(source)) p.add("debitPayment", d.get("cardNumber"));
            payments.put(p.get("id").getAsString(), p);
            return creditOk(p);
        }
        if (seg[0].equals("transactions") && seg.length == 2) {
            int cardId = intOf(seg[1], -1);
            List<JsonObject> mine = transactions.get(cardId);
            if (mine == null) return creditFail(c, 404, "Cuenta de crédito no encontrada");
            double charges = 0, payments = 0;
            JsonArray list = new JsonArray();
            for (JsonObject t : mine) {
                list.add(t);
                if (t.get("transactionType").getAsString().equals("C")) payments += t.get("amount").getAsDouble();
                else charges += t.get("amount").getAsDouble();
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", "transactions");
            // The app's totals: "credits" the charges (D), "debits" the payments (C), in pesos ("$0.00": none)
            data.addProperty("debits", pesos(payments));
            data.addProperty("credits", pesos(charges));
            data.addProperty("currentBalance", String.format(Locale.ROOT, "%.2f", creditBalances.get(cardId)[0]));
            data.addProperty("cutOffDate", cutoff().format(java.time.format.DateTimeFormatter.ofPattern("dd/M/yyyy")));  // as the app parses it
            data.add("transactions", list);
            return creditOk(data);
        }
        if (seg[0].equals("cards") && seg.length == 2 && c.method.equals("GET")) {
            double[] account = creditBalances.get(intOf(seg[1], -1));
            return account == null ? creditFail(c, 404, "Cuenta de crédito no encontrada") : creditOk(cardDetails(intOf(seg[1], -1), account));
        }
        if (seg[0].equals("cards") && seg.length == 2 && c.method.equals("DELETE")) {
            // The landing's "Eliminar tarjeta": the session's customer's card leaves her accounts (its summary, details, movements).
            int cardId = intOf(seg[1], -1);
            String owner = creditOwner(c);
            String[] card = Arrays.stream(CREDIT_CARDS).filter(k -> k[0].equals(String.valueOf(cardId)) && k[7].equals(owner)).findFirst().orElse(null);
            if (card == null || creditBalances.remove(cardId) == null) return creditFail(c, 404, "Tarjeta no encontrada");
            transactions.remove(cardId);
            trustedDevices.remove(cardId);
            JsonObject data = new JsonObject();
            data.addProperty("type", "card");
            data.addProperty("id", cardId);
            data.addProperty("productType", card[2]);
            data.addProperty("name", card[3]);
            return creditOk(data);
        }
        if (seg[0].equals("cards") && seg.length >= 3 && seg[2].equals("spei")) {
            int cardId = intOf(seg[1], -1);
            if (!creditBalances.containsKey(cardId)) return creditFail(c, 404, "Cuenta de crédito no encontrada");
            List<JsonObject> spei = speiAccounts.computeIfAbsent(cardId, k -> new ArrayList<>());
            if (seg.length >= 4 && c.method.equals("DELETE")) {
                String clabe = route.substring(route.indexOf("/spei/") + 6);  // as listed, encrypted: its Base64 may hold a '/'
                if (!spei.removeIf(a -> a.get("clabe").getAsString().equals(clabe))) return creditFail(c, 404, "Cuenta no encontrada");
                JsonObject o = creditOk(null);
                o.addProperty("code", 200);
                return o;
            }
            JsonArray list = new JsonArray();
            spei.forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("speiList", list);
            return creditOk(data);
        }
        if (route.equals("investments/actinver") && c.method.equals("GET")) {
            // The savings and investment (Activa) account of the customer the email header names; without one, hasAccount false and its opening page.
            String email = String.valueOf(c.ex.getRequestHeaders().getFirst("email"));
            JsonObject u = users.values().stream().filter(x -> x.has("emailId") && x.get("emailId").getAsString().equalsIgnoreCase(email)).findFirst().orElse(null);
            if (u == null) return creditFail(c, 404, "Cliente no encontrado");
            String[] account = Arrays.stream(INVESTMENT_ACCOUNTS).filter(a -> a[0].equals(u.get("profileId").getAsString())).findFirst().orElse(null);
            JsonObject investment = new JsonObject(), data = new JsonObject();
            investment.addProperty("hasAccount", account != null);
            investment.addProperty("displayName", account != null ? account[1] : "Activa");
            investment.addProperty("displayNameLink", account != null ? "Contrato *" + account[2].substring(account[2].length() - 4) : "Abre tu cuenta");
            investment.addProperty("cardImage", "https://assets.store.example/images/investments/ACTIVA.png");
            investment.addProperty("urlActinver", "https://tienda.local/activa/" + (account != null ? account[2] : "abrir-cuenta"));
            data.add("investment", investment);
            return creditOk(data);
        }
        if (route.equals("card-apply") && c.method.equals("GET")) {
            // The signed-in customer's card application in progress (profileId header); with none, code 1053 and no data.
            JsonObject u = users.get(String.valueOf(c.ex.getRequestHeaders().getFirst("profileId")));
            JsonObject app = u == null ? null : cardApplications.get(u.get("emailId").getAsString());
            if (app != null) return creditOk(app);
            JsonObject o = creditOk(null);
            o.addProperty("code", 1053);
            o.addProperty("description", "Sin solicitud en curso");
            return o;
        }
        if (seg[0].equals("card-apply") && seg.length == 2 && c.method.equals("GET")) {
            // An application's status and message (the final-status screen), for its customer (profileId header).
            JsonObject u = users.get(String.valueOf(c.ex.getRequestHeaders().getFirst("profileId")));
            JsonObject app = u == null ? null : cardApplications.get(u.get("emailId").getAsString());
            if (app == null || !app.get("applicationNumber").getAsString().equals(seg[1])) return creditFail(c, 404, "Solicitud no encontrada");
            return creditOk(app);
        }
        if (seg[0].equals("htmls") && seg.length == 2 && seg[1].equals("HTML-SOLICITUD-V2-INCODE-REJECT")) {
            JsonObject data = new JsonObject();   // an application not approved: its page ({0}: the customer's name)
            data.addProperty("key", seg[1]);
            data.addProperty("value", "<h3>{0}, gracias por tu interés</h3><p>Por ahora no podemos aprobar tu tarjeta.</p>");
            return creditOk(data);
        }
        if (route.equals("card-apply/downsell") && c.method.equals("PUT")) {
            // The customer answers the lower limit offered instead of the one applied for.
            JsonObject app = cardApplications.get(c.p.getOrDefault("email", ""));
            if (app == null) return creditFail(c, 404, "Solicitud no encontrada");
            if (!app.get("appStatus").getAsString().equals("APM_Respuesta_Downsell")) return creditFail(c, 400, "La oferta ya fue respondida");
            boolean accepted = Boolean.parseBoolean(c.p.get("acceptDownsell"));
            app.addProperty("acceptDownsell", accepted);
            app.addProperty("appStatus", accepted ? "APM_Aprobada_Downsell" : "APM_Rechazada_Downsell");
            // Accepted, it carries the card it gives (encrypted with the card-data key, as the app sends it back).
            if (accepted) app.addProperty("cardNumber", encryptCardData("415231000000" + app.get("folioNumber").getAsString()));
            if (!accepted) {
                app.addProperty("appStatusCode", "2");
                app.addProperty("appMensaje", "<h3>{0}, tu solicitud quedó cerrada</h3><p>Rechazaste la línea de crédito que te ofrecimos, "
                        + "así que no emitiremos tu tarjeta. Puedes volver a solicitarla cuando quieras.</p>");
            }
            JsonObject o = creditOk(app);
            o.addProperty("code", 200);
            return o;
        }
        if (route.equals("card-apply/insurance-policy") || route.equals("pif/v2/infoTarjeta") || route.equals("pif/v3/programasElegibles")
                || route.equals("pif/v3/contratarPif")) {
            // The card protection offered with the card an accepted application gives (its encrypted number; contratarPif's
            // URL-encoded): taken or declined, the card's details, its plan, and the beneficiary named when taken.
            String card = c.p.getOrDefault("encryptedCardNumber", c.p.getOrDefault("encryptedCard", ""));
            if (route.endsWith("contratarPif")) card = java.net.URLDecoder.decode(card, StandardCharsets.UTF_8);
            String number = card;
            JsonObject app = cardApplications.values().stream().filter(a -> a.has("cardNumber") && a.get("cardNumber").getAsString().equals(number))
                    .findFirst().orElse(null);
            if (app == null) return creditFail(c, 404, "Tarjeta no encontrada");
            JsonObject o = creditOk(null);
            o.addProperty("success", true);
            o.addProperty("msg", "OK");
            if (route.equals("card-apply/insurance-policy")) app.addProperty("pifStatus", c.p.getOrDefault("strStatus", ""));
            if (route.endsWith("contratarPif")) app.add("pif", c.body);
            if (route.endsWith("infoTarjeta")) {
                JsonObject data = new JsonObject();
                data.addProperty("color", "Azul");
                o.add("data", data);
            }
            if (route.endsWith("programasElegibles")) {
                JsonObject plan = new JsonObject();
                plan.addProperty("nombre", "Protección Plus");
                plan.addProperty("nombre_sis", "PIF_PLUS");
                plan.addProperty("orden", 1);
                plan.addProperty("precio", 49);
                plan.addProperty("saldoDeudor", 20000);
                plan.addProperty("saldoFallecimiento", 20000);
                plan.addProperty("saldoMuerteAccidental", 40000);
                plan.addProperty("sumaAsegurada", 20000);
                plan.addProperty("imagen", "");
                plan.addProperty("precio_diario", 2);
                JsonArray plans = new JsonArray();
                plans.add(plan);
                o.add("data", plans);
            }
            return o;
        }
        if (route.equals("pif/catalogoParentescos") && c.method.equals("GET")) {
            // Who a card protection's beneficiary can be.
            JsonArray data = new JsonArray();
            String[] kin = {"Cónyuge", "Hijo(a)", "Padre", "Madre", "Hermano(a)"};
            for (int i = 0; i < kin.length; i++) {
                JsonObject k = new JsonObject();
                k.addProperty("id", i + 1);
                k.addProperty("nombre", kin[i]);
                data.add(k);
            }
            JsonObject o = creditOk(null);
            o.add("data", data);
            return o;
        }
        if (seg[0].equals("bins-internal") && seg.length == 2 && c.method.equals("GET")) {
            // Add card: the product a card number's BIN (its first digits: six or more, the add-card screen sends eight) belongs to.
            String[] card = Arrays.stream(CREDIT_CARDS).filter(k -> k[1].startsWith(seg[1])).findFirst().orElse(null);
            if (card == null || seg[1].length() < 6) return creditFail(c, 404, "BIN no encontrado");
            JsonObject bin = new JsonObject(), data = new JsonObject();
            JsonArray bins = new JsonArray();
            bin.addProperty("type", "binInternal");
            bin.addProperty("productType", card[2]);
            bin.add("options", new JsonArray());
            bins.add(bin);
            data.addProperty("type", "bins");
            data.add("binsInternal", bins);
            return creditOk(data);
        }
        if (route.equals("card-validator") && c.method.equals("POST")) {
            // First touch: the physical card's data (number as the app holds it, CVV in Base64, expiry MMYY).
            String number = new String(Base64.getDecoder().decode(c.p.getOrDefault("card", "")), StandardCharsets.UTF_8);
            String cvv = new String(Base64.getDecoder().decode(c.p.getOrDefault("cvv", "")), StandardCharsets.UTF_8);
            String[] card = Arrays.stream(CREDIT_CARDS).filter(k -> k[1].equals(number)).findFirst().orElse(null);
            if (card == null) return creditFail(c, 404, "Tarjeta no encontrada");
            if (!cvv.equals(card[5]) || !card[6].equals(c.p.get("expirationDate"))) return creditFail(c, 400, "Los datos de la tarjeta no coinciden");
            cardsValidated.add(Integer.parseInt(card[0]));
            JsonObject data = new JsonObject();
            data.addProperty("id", card[0]);
            return creditOk(data);
        }
        if (route.equals("ruc/card") && c.method.equals("POST")) {
            // Add card: its number and CVV encrypted with the card-data key, its expiry MMYY.
            String number = decryptCardData(c.p.getOrDefault("cardNumber", "")), cvv = decryptCardData(c.p.getOrDefault("cvv", ""));
            String[] card = Arrays.stream(CREDIT_CARDS).filter(k -> k[1].equals(number)).findFirst().orElse(null);
            if (card == null) return creditFail(c, 404, "Tarjeta no encontrada");
            if (!card[5].equals(cvv) || !card[6].equals(c.p.get("expirationDate"))) return creditFail(c, 400, "Los datos de la tarjeta no coinciden");
            JsonObject data = new JsonObject();
            data.addProperty("id", Integer.parseInt(card[0]));
            data.addProperty("productType", card[2]);
            data.addProperty("weakHardFlow", "weak");
            return creditOk(data);
        }
        if (route.equals("ruc/card") && c.method.equals("PUT")) {
            // First touch (RUC v2): a listed card's CVV (encrypted with the card-data key) and expiry MMYY; right, this device is trusted.
            String[] card = Arrays.stream(CREDIT_CARDS).filter(k -> k[0].equals(c.p.get("id"))).findFirst().orElse(null);
            if (card == null) return creditFail(c, 404, "Tarjeta no encontrada");
            if (!card[5].equals(decryptCardData(c.p.getOrDefault("cvv", ""))) || !card[6].equals(c.p.get("expirationDate"))) {
                JsonObject o = creditFail(c, 400, "Los datos de la tarjeta no coinciden");
                o.addProperty("code", 4004);  // the app's "check what you typed"
                return o;
            }
            trustedDevices.put(Integer.parseInt(card[0]), String.valueOf(c.ex.getRequestHeaders().getFirst("deviceId")));
            JsonObject data = new JsonObject();
            data.addProperty("id", Integer.parseInt(card[0]));
            data.addProperty("productType", card[2]);
            data.addProperty("weakHardFlow", "weak");
            return creditOk(data);
        }
        if (route.equals("cards/card-trust") && c.method.equals("PUT")) {
            int cardId = intOf(c.p.get("cardId"), -1);
            if (!cardsValidated.remove(cardId)) return creditFail(c, 400, "Valida primero los datos de tu tarjeta");
            trustedDevices.put(cardId, c.p.getOrDefault("deviceId", ""));
            return creditOk(null);
        }
        if (route.equals("catalogs/type/JUST_ME_COLORS")) {
            // Per colour a card design (mapKey its colour, mapValue its image) and a button pointing at it (mapKey the design).
            JsonArray list = new JsonArray();
            for (String[] k : CARD_COLORS) {
                JsonObject card = new JsonObject(), button = new JsonObject();
                card.addProperty("key", k[0]);
                card.addProperty("mapKey", k[1]);
                card.addProperty("mapValue", colorImage(k));
                button.addProperty("key", "JUST_ME_COLORS_BUTTON_" + k[1].toUpperCase(Locale.ROOT));
                button.addProperty("mapKey", k[0]);
                button.addProperty("mapValue", k[2]);
                list.add(card);
                list.add(button);
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", "catalogs");
            data.add("catalogs", list);
            JsonObject o = creditOk(data);
            o.addProperty("code", 200);
            return o;
        }
        if (route.equals("cards/personalizeCard") && c.method.equals("POST")) {
            String number = new String(Base64.getDecoder().decode(c.p.getOrDefault("cardNumber", "")), StandardCharsets.UTF_8);
            String[] card = Arrays.stream(CREDIT_CARDS).filter(k -> k[1].equals(number)).findFirst().orElse(null);
            String[] color = Arrays.stream(CARD_COLORS).filter(k -> k[1].equals(c.p.get("keyColor"))).findFirst().orElse(null);
            if (card == null) return creditFail(c, 404, "Tarjeta no encontrada");
            if (color == null) return creditFail(c, 400, "Color no disponible");
            cardColors.put(Integer.parseInt(card[0]), color);
            JsonObject o = creditOk(null);
            o.addProperty("code", 200);
            o.addProperty("description", "Tu tarjeta ahora es color " + color[1]);
            return o;
        }
        if (seg[0].equals("labels") && seg.length == 3 && seg[2].equals("prefix")) {
            JsonArray list = new JsonArray();
            for (String[] l : CREDIT_LABELS) {
                if (!l[0].startsWith(seg[1].endsWith("_") ? seg[1] : seg[1] + "_")) continue;  // personal loans ask for "LOANS_"
                JsonObject o = new JsonObject();
                o.addProperty("key", l[0]);
                o.addProperty("value", l[1]);
                list.add(o);
            }
            if (list.isEmpty()) return null;  // none of that prefix here: the screens keep their own defaults
            JsonObject data = new JsonObject();
            data.addProperty("type", "labels");
            data.add("labels", list);
            return creditOk(data);
        }
        if (route.equals("labels/getAntifraudModal")) {   // the credit landing's anti-fraud tips: a sheet it shows once per sign-in,
            JsonObject data = new JsonObject(), title = new JsonObject();  // when enabled and with tips
            data.addProperty("type", "antifraud");
            data.addProperty("enabled", true);
            title.addProperty("titleIcon", "https://assets.store.example/images/credit/ANTIFRAUDE.png");
            title.addProperty("titleText", ANTIFRAUD_MODAL[1]);
            title.addProperty("subtitle", ANTIFRAUD_MODAL[2]);
            title.addProperty("modalTitle", ANTIFRAUD_MODAL[0]);
            data.add("title", title);
            JsonArray tips = new JsonArray();
            for (String tip : ANTIFRAUD_TIPS) {
                JsonObject o = new JsonObject();
                o.addProperty("infoIcon", "https://assets.store.example/images/credit/ANTIFRAUDE-TIP.png");
                o.addProperty("infoText", tip);
                tips.add(o);
            }
            data.add("infoList", tips);
            return creditOk(data);
        }
        if (route.equals("seo/CARD_COMPARATOR") || route.equals("seo/LANDING") || route.equals("seo/CARD_DETAIL_DILISA")) {  // the card comparator: the card a customer can
            JsonObject data = new JsonObject();                                          // apply for; the guest's credit tab; that card's details; JSON texts
            data.addProperty("key", seg[1]);
            data.addProperty("value", seg[1].equals("LANDING") ? GUEST_LANDING : seg[1].equals("CARD_DETAIL_DILISA") ? CARD_DETAIL_DILISA : CARD_COMPARATOR);
            return creditOk(data);
        }
        if (seg.length == 3 && seg[1].equals("bank")) {
            String name = bank(seg[2]);
            if (name == null) return creditFail(c, 404, "Banco no encontrado");
            JsonObject data = new JsonObject();
            data.addProperty("idBanco", seg[2]);
            data.addProperty("nombreBanco", name);
            return creditOk(data);
        }
        if (route.equals("cash-dispose/v2/card/") || route.equals("personal-loans/v2/card/")) {
            int cardId = intOf(c.p.get("idCard"), -1);
            double[] account = creditBalances.get(cardId);
            if (account == null) return creditFail(c, 404, "Cuenta de crédito no encontrada");
            JsonObject data = new JsonObject();
            JsonArray plans = new JsonArray();
            if (seg[0].equals("cash-dispose")) {
                data.addProperty("montoMinimoDisposicion", fmt(CASH_MIN));
                data.addProperty("montoMaximoTransaccion", fmt(CASH_MAX));
                data.addProperty("importeDisponibleDisposicion", fmt(account[1] - account[0]));
                plans.add(plan(1, "DISP1", 1, CASH_FEE, 0));
            } else {
                double offer = loanOffer(account);
                data.addProperty("loanFlag", "1");
                data.addProperty("limiteCreditoDisp", fmt(account[1] - account[0]));
                data.addProperty("otbPrestamo", fmt(offer));
                data.addProperty("montoMinimoPrestamo", fmt(LOAN_MIN));
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
                data.addProperty("numPrestamosHoy", String.valueOf(transactions.get(cardId).stream().filter(t ->
                        t.get("departament").getAsString().equals("PRESTAMO PERSONAL") && t.get("date").getAsString().equals(today)).count()));
                for (int[] t : LOAN_TERMS) plans.add(plan(t[0], "PL" + t[0], factor(t[1], t[0]), t[1], offer * factor(t[1], t[0])));
            }
            data.add("plazos", plans);
            return creditOk(data);
        }
        if (route.equals("cash-dispose/calculate")) {
            double rate = Double.parseDouble(c.p.get("comision"));
            double fee = Math.round(Double.parseDouble(c.p.get("montoDisposicion")) * rate) / 100.0;
            JsonObject data = new JsonObject();
            data.addProperty("comision", c.p.get("comision"));
            data.addProperty("iva", fmt(IVA * 100));
            data.addProperty("subTotalComision", fmt(fee));
            data.addProperty("ivaComision", fmt(fee * IVA));
            data.addProperty("totalComision", fmt(fee * (1 + IVA)));
            return creditOk(data);
        }
        if (route.equals("personal-loans/calculate")) {
            JsonObject data = new JsonObject();
            data.addProperty("montoMensualidad", fmt(Double.parseDouble(c.p.get("montoPrestamo")) * Double.parseDouble(c.p.get("factor"))));
            return creditOk(data);
        }
        if (route.equals("cash-dispose/v2/validate") || route.equals("personal-loans/v2/validate")) {
            boolean loan = seg[0].equals("personal-loans");
            JsonObject origin = c.body.getAsJsonObject().getAsJsonObject("datosOrigen");
            int cardId = intOf(c.p.get("idCard"), -1);
            double[] account = creditBalances.get(cardId);
            if (account == null) return creditFail(c, 404, "Cuenta de crédito no encontrada");
            double amount = Double.parseDouble(origin.get(loan ? "importePrestamo" : "importeDisposicion").getAsString());
            double fee = 0, monthly = 0, max;
            if (loan) {
                max = loanOffer(account);
                for (int[] t : LOAN_TERMS) if (String.valueOf(t[0]).equals(origin.get("plazo").getAsString())) monthly = amount * factor(t[1], t[0]);
                if (monthly == 0) return creditFail(c, 400, "Plazo no disponible");
            } else {
                max = Math.min(CASH_MAX, account[1] - account[0]);
                fee = Math.round(amount * CASH_FEE) / 100.0 * (1 + IVA);
                monthly = amount + fee;
            }
            if (amount < (loan ? LOAN_MIN : CASH_MIN) || amount > max) return creditFail(c, 400, "Importe fuera del monto disponible");
            String clabe = decryptCardData(origin.get("cuentaSpeiBancoDestino").getAsString());
            if (clabe == null) return creditFail(c, 400, "Cuenta SPEI inválida");
            List<JsonObject> spei = speiAccounts.computeIfAbsent(cardId, k -> new ArrayList<>());
            JsonObject paidTo = speiAccount(clabe, origin.has("nombreBanco") ? origin.get("nombreBanco").getAsString() : "");
            if (spei.stream().noneMatch(a -> a.get("clabe").equals(paidTo.get("clabe")))) spei.add(paidTo);
            account[0] += amount + fee;
            String kind = loan ? "Préstamo personal" : "Disposición de efectivo";
            transactions.get(cardId).add(movement(loan ? "PERSONAL_LOAN" : "CASH_ADVANCE", kind, amount + fee, lastFour(cardId)));
            String key = String.format(Locale.ROOT, "LB%1$tY%1$tm%1$td%2$06d", new Date(), seq++);
            vouchers.put(key, pdf(kind, "Clave de rastreo: " + key, "Importe: $" + fmt(amount), "Comision con IVA: $" + fmt(fee),
                    "Pago mensual: $" + fmt(monthly), "Cuenta SPEI: " + clabe));
            JsonObject data = new JsonObject();
            data.addProperty("claveRastreo", key);
            data.addProperty("pagoMensual", fmt(monthly));
            data.addProperty("voucher", vouchers.get(key));
            return creditOk(data);
        }
        if (seg[0].equals("cash-dispose") && seg.length == 3 && seg[2].equals("vaucher")) {
            if (!vouchers.containsKey(seg[1])) return creditFail(c, 404, "Comprobante no encontrado");
            JsonObject data = new JsonObject();
            data.addProperty("voucher", vouchers.get(seg[1]));
            return creditOk(data);
        }
        if (route.equals("services/card-header-offer/pendingV2") && c.method.equals("GET")) {
            // "Oportunidades": the session's customer's campaign offers not answered yet (one per card and campaign), and the campaigns.
            String owner = creditOwner(c);
            JsonArray pending = new JsonArray(), active = new JsonArray();
            for (String[] o : CAMPAIGN_OFFERS) {
                String[] k = Arrays.stream(CREDIT_CARDS).filter(x -> x[0].equals(o[0]) && x[7].equals(owner)).findFirst().orElse(null);
                if (k == null || !creditBalances.containsKey(Integer.parseInt(k[0])) || campaignAnswers.containsKey(o[0] + "/" + o[1])) continue;
                JsonObject offer = new JsonObject();
                offer.addProperty("encryptedCardNumber", Base64.getEncoder().encodeToString(k[1].getBytes(StandardCharsets.UTF_8)));
                offer.addProperty("offerStatus", "01");
                offer.addProperty("cardNumber", k[1].substring(12));
                offer.addProperty("productType", k[2]);
                offer.addProperty("campaignName", o[1]);
                pending.add(offer);
            }
            for (String[] k : CAMPAIGNS) {
                JsonObject campaign = new JsonObject();
                String[][] fields = {{"key", "ACTIVE_CAMPAIGN"}, {"campaign", k[0]}, {"title", k[1]}, {"text", k[2]}, {"terms", ""},
                        {"imgCampaign", ""}, {"imgCampaignDetail", ""}, {"campaignLabel", "Nuevo"}, {"campaignLabelColor", "#E10098"},
                        {"campaignLabelColorFont", "#FFFFFF"}, {"textButton", k[3]}, {"urlWebview", ""}};
                for (String[] f : fields) campaign.addProperty(f[0], f[1]);
                campaign.addProperty("active", true);
                campaign.addProperty("activeOpportunity", true);
                active.add(campaign);
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", "pendingOffers");
            data.add("pendingsOffers", pending);
            data.add("campaign", active.get(0).deepCopy());
            data.addProperty("encryptedCardNumber", pending.isEmpty() ? "" : pending.get(0).getAsJsonObject().get("encryptedCardNumber").getAsString());
            data.add("activeCampaigns", active);
            return creditOk(data);
        }
        if (route.equals("services/card-header-offer") && c.method.equals("PUT")) {
            // A campaign offer answered (02: taken from its detail, 03: dismissed on the card detail): no longer pending for her card.
            // The campaign detail names the campaign by its title, the card detail by its code.
            String owner = creditOwner(c);
            String status = c.p.getOrDefault("offerStatus", "");
            if (!status.equals("02") && !status.equals("03")) return creditFail(c, 400, "Respuesta de oferta inválida");
            JsonObject asked = c.body != null && c.body.isJsonObject() && c.body.getAsJsonObject().has("campaign")
                    ? c.body.getAsJsonObject().getAsJsonObject("campaign") : new JsonObject();
            String name = asked.has("campaign") ? asked.get("campaign").getAsString() : "", number;
            try {
                number = new String(Base64.getDecoder().decode(c.p.getOrDefault("encryptedCardNumber", "")), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return creditFail(c, 400, "Tarjeta inválida");
            }
            for (String[] o : CAMPAIGN_OFFERS) {
                String[] k = Arrays.stream(CREDIT_CARDS).filter(x -> x[0].equals(o[0]) && x[7].equals(owner) && x[1].equals(number)).findFirst().orElse(null);
                boolean named = Arrays.stream(CAMPAIGNS).anyMatch(x -> x[0].equals(o[1]) && (x[0].equals(name) || x[1].equals(name)));
                if (k == null || !named || campaignAnswers.containsKey(o[0] + "/" + o[1])) continue;
                campaignAnswers.put(o[0] + "/" + o[1], status);
                JsonObject data = new JsonObject();
                data.addProperty("campaign", o[1]);
                data.addProperty("offerStatus", status);
                return creditOk(data);
            }
            return creditFail(c, 404, "Oferta no encontrada");
        }
        if (route.startsWith("services/card-header-offer/offers/")) {
            // The card detail's offers: its credit-line increase while one is open.
            int cardId = intOf(seg[3], -1);
            if (!creditBalances.containsKey(cardId)) return creditFail(c, 404, "Cuenta de crédito no encontrada");
            JsonArray offers = new JsonArray();
            if (lineOffers.containsKey(cardId)) {
                JsonObject offer = new JsonObject(), campaign = new JsonObject();
                String[][] fields = {{"key", "INCREASE_CREDIT_LINE_OPPORTUNITY"}, {"campaign", "Aumento de línea"},
                        {"title", "Tu nueva línea: $" + fmt(lineOffers.get(cardId))}, {"text", "Acepta el aumento de tu línea de crédito"},
                        {"terms", ""}, {"imgCampaign", ""}, {"imgCampaignDetail", ""}, {"campaignLabel", "Nuevo"},
                        {"campaignLabelColor", "#E10098"}, {"campaignLabelColorFont", "#FFFFFF"}, {"status", "1"}, {"textButton", "Aceptar"}};
                for (String[] f : fields) campaign.addProperty(f[0], f[1]);
                campaign.addProperty("id", 1);
                campaign.addProperty("active", true);
                campaign.addProperty("enableClose", false);
                offer.addProperty("type", "offer");
                offer.addProperty("offerStatus", "OFFERED");
                offer.add("campaign", campaign);
                offers.add(offer);
            }
            JsonObject tooltip = new JsonObject(), data = new JsonObject();
            tooltip.addProperty("title", "");
            tooltip.addProperty("text", "");
            tooltip.addProperty("campaignKey", "");
            tooltip.addProperty("enabled", false);
            data.addProperty("type", "offers");
            data.add("offers", offers);
            data.add("tooltip", tooltip);
            data.add("memberships", new JsonArray());
            return creditOk(data);
        }
        if (seg[0].equals("increase-credit-line") && seg.length == 2 && c.method.equals("PUT")) {
            int cardId = intOf(seg[1], -1);
            double[] account = creditBalances.get(cardId);
            if (account == null) return creditFail(c, 404, "Cuenta de crédito no encontrada");
            Double offer = lineOffers.remove(cardId);
            if (offer == null) return creditFail(c, 400, "La tarjeta no tiene un aumento de línea disponible");
            JsonObject data = new JsonObject();
            data.addProperty("previousCreditLimit", fmt(account[1]));
            data.addProperty("newCreditLimit", fmt(offer));
            account[1] = offer;
            return creditOk(data);
        }
        if (seg[0].equals("lock-button") && seg.length == 3 && c.method.equals("PUT")) {
            int cardId = intOf(seg[1], -1);
            if (!creditBalances.containsKey(cardId)) return creditFail(c, 404, "Cuenta de crédito no encontrada");
            String type = c.p.getOrDefault("typeBlock", "");  // 02: turn off, 03: turn on
            if (type.equals("02")) lockedCards.add(cardId);
            else if (type.equals("03")) lockedCards.remove(cardId);
            else return creditFail(c, 400, "Tipo de bloqueo inválido");
            JsonObject data = new JsonObject();
            data.addProperty("id", cardId);
            data.addProperty("createDay", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            return creditOk(data);
        }
        if (seg[0].equals("nip")) {
            int cardId = intOf(c.ex.getRequestHeaders().getFirst("cardId"), -1);
            if (!creditBalances.containsKey(cardId)) return creditFail(c, 404, "Tarjeta no encontrada");
            JsonObject data = new JsonObject();
            if (route.equals("nip/cards")) {
                data.addProperty("cardIsBlocked", lockedCards.contains(cardId));
                return creditOk(data);
            }
            if (route.equals("nip/check")) {
                JsonObject o = creditOk(null);
                o.addProperty("description", nips.containsKey(cardId) ? "Card with NIP" : "Card without NIP");
                return o;
            }
            if (!route.equals("nip")) return null;
            String nip = new String(Base64.getDecoder().decode(c.p.getOrDefault("nip", "")), StandardCharsets.UTF_8);
            if (!nip.matches("\\d{4}")) return creditFail(c, 400, "NIP inválido");
            // The NIP screen sets a first NIP by PUT and a Visa card's new one by POST (AdminNipFragment.loadNipScreen).
            if (nip.equals(nips.get(cardId))) return creditFail(c, 400, "El NIP nuevo debe ser distinto al actual");
            nips.put(cardId, nip);
            data.addProperty("id", cardId);
            data.addProperty("createDay", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            return creditOk(data);
        }
        if (seg[0].equals("wallets") && seg.length == 3 && seg[1].equals("card")) {
            double[] wallet = cardWallets.get(intOf(seg[2], -1));
            if (wallet == null) return creditFail(c, 404, "Monedero no encontrado");
            JsonObject data = new JsonObject();
            data.addProperty("type", "wallet");
            data.addProperty("cardType", "CREDIT");
            data.addProperty("balanceToDate", fmt(wallet[0]));
            data.addProperty("isTransferAllowed", wallet[0] > 0);
            return creditOk(data);
        }
        if (route.equals("wallets/med")) {
            JsonObject data = new JsonObject();
            data.addProperty("cardNumber", "7001000012344821");
            data.addProperty("balanceToDate", fmt(digitalWallet[0]));
            return creditOk(data);
        }
        if (route.equals("wallets/transfer") && c.method.equals("POST")) {
            // From a card's wallet (source: cardId, cardType): its whole balance moves to the digital wallet.
            JsonObject source = c.body.getAsJsonObject().getAsJsonObject("source");
            double[] wallet = source.has("cardId") ? cardWallets.get(intOf(source.get("cardId").getAsString(), -1)) : null;
            if (wallet == null) return creditFail(c, 404, "Monedero no encontrado");
            if (wallet[0] <= 0) return creditFail(c, 400, "El monedero no tiene saldo para transferir");
            double amount = wallet[0];
            digitalWallet[0] += amount;
            wallet[0] = 0;
            Date now = new Date();
            JsonObject data = new JsonObject();
            data.addProperty("type", "transfer");
            data.addProperty("amount", fmt(amount));
            data.addProperty("createDay", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(now));
            data.addProperty("time", new SimpleDateFormat("HH:mm", Locale.ROOT).format(now));
            data.addProperty("autorization", String.format(Locale.ROOT, "%06d", seq++ * 7919 % 1000000));
            data.addProperty("description", "Transferencia a monedero digital");
            data.addProperty("isTransferAllowed", "false");
            return creditOk(data);
        }
        if (seg[0].equals("otp") || seg[0].equals("ruc") && seg.length >= 3 && seg[2].equals("otp")) return otp(c, seg);
        if (seg[0].equals("balances") && seg.length >= 3 && seg[2].equals("months")) {
            // Account statements: this month's and the two before; each one's PDF is built from the card's movements.
            int cardId = intOf(seg[1], -1);
            double[] account = creditBalances.get(cardId);
            if (account == null) return creditFail(c, 404, "Cuenta de crédito no encontrada");
            java.time.YearMonth now = java.time.YearMonth.now(), month = null;
            JsonArray months = new JsonArray();
            for (int i = 0; i < 3; i++) {
                java.time.YearMonth m = now.minusMonths(i);
                int id = m.getYear() * 100 + m.getMonthValue();
                if (seg.length > 3 && seg[3].equals(String.valueOf(id))) month = m;
                JsonObject o = new JsonObject();
                o.addProperty("type", "month");
                o.addProperty("monthId", id);
                o.addProperty("monthLabel", m.getMonth().getDisplayName(java.time.format.TextStyle.FULL, new Locale("es", "MX")) + " " + m.getYear());
                o.addProperty("createDate", m.atEndOfMonth().toString());
                o.addProperty("isCurrent", i == 0);
                months.add(o);
            }
            JsonObject data = new JsonObject();
            if (seg.length == 3) {
                data.addProperty("type", "months");
                data.add("months", months);
                return creditOk(data);
            }
            if (month == null) return creditFail(c, 404, "Estado de cuenta no encontrado");
            if (seg.length == 4) {
                data.addProperty("urlFile", url() + "credit/mw/credit/v1/" + route + "/pdf");
                return creditOk(data);
            }
            c.raw = statement(cardId, account, month);
            return new JsonObject();
        }
        if (seg[0].equals("deferred-payment") && seg.length >= 3 && seg[1].equals("card")) {
            // Deferred payments: the strategies a card offers; under one, the card's purchases and what each costs per term.
            int cardId = intOf(seg[2], -1);
            if (!creditBalances.containsKey(cardId)) return creditFail(c, 404, "Cuenta de crédito no encontrada");
            JsonObject data = new JsonObject();
            if (seg.length == 4 && seg[3].equals("strategies")) {
                JsonArray list = new JsonArray();
                for (String[] s : DEFERRED_STRATEGIES) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Integer.parseInt(s[0]));
                    o.addProperty("name", s[1]);
                    o.addProperty("description", s[2]);
                    list.add(o);
                }
                data.add("strategies", list);
                return creditOk(data);
            }
            String[] strategy = Arrays.stream(DEFERRED_STRATEGIES).filter(s -> s[0].equals(c.p.get("strategyId"))).findFirst().orElse(null);
            if (strategy == null || seg.length != 3) return creditFail(c, 404, "Estrategia no encontrada");
            JsonArray plans = new JsonArray(), list = new JsonArray();
            for (int[] t : DEFERRED_TERMS) {
                JsonObject p = new JsonObject();
                p.addProperty("plan", t[0]);
                p.addProperty("term", t[0]);
                p.addProperty("factor", String.valueOf(factor(t[1], t[0])));
                p.addProperty("rate", fmt(t[1]));
                plans.add(p);
            }
            List<JsonObject> mine = transactions.get(cardId);
            for (int i = 0; i < mine.size(); i++) {
                JsonObject t = mine.get(i), m = new JsonObject(), terms = new JsonObject();
                if (!t.get("transactionType").getAsString().equals("D") || !t.get("departament").getAsString().equals("COMPRAS")
                        || !t.get("promotion").getAsString().isEmpty()) continue;  // purchases not yet deferred
                m.addProperty("sequenceNumber", i + 1);  // its place in the card's movements
                m.addProperty("description", t.get("store").getAsString());
                m.addProperty("store", t.get("store").getAsString());
                m.addProperty("amount", t.get("amount").getAsString());
                m.addProperty("date", t.get("date").getAsString());
                terms.add("terms", deferredTerms(t.get("amount").getAsDouble()));
                m.add("compareTerms", terms);
                list.add(m);
            }
            data.add("plans", plans);
            data.add("transactions", list);
            data.addProperty("grouped", strategy[3].equals("grouped"));
            data.addProperty("accumulated", strategy[4]);
            return creditOk(data);
        }
        if (route.equals("deferred-payment/calculate") && c.method.equals("POST")) {
            // What the chosen purchases (by sequence number) cost together per term.
            List<JsonObject> mine = transactions.get(intOf(c.p.get("cardId"), -1));
            if (mine == null) return creditFail(c, 404, "Cuenta de crédito no encontrada");
            double amount = 0;
            for (JsonElement e : c.body.getAsJsonObject().getAsJsonArray("transactions")) {
                int i = intOf(e.getAsJsonObject().has("sequence") ? e.getAsJsonObject().get("sequence").getAsString() : null, 0) - 1;
                if (i < 0 || i >= mine.size()) return creditFail(c, 400, "Movimiento no encontrado");
                amount += mine.get(i).get("amount").getAsDouble();
            }
            JsonObject data = new JsonObject();
            data.addProperty("deferredAmount", fmt(amount));
            data.add("compareTerms", deferredTerms(amount));
            return creditOk(data);
        }
        if (route.equals("deferred-payment/validate") && c.method.equals("POST")) {
            // A deferral: each chosen purchase (by sequence) goes to its plan; the card's movements show the plan from then on.
            List<JsonObject> mine = transactions.get(intOf(c.p.get("cardId"), -1));
            String[] strategy = Arrays.stream(DEFERRED_STRATEGIES).filter(s -> s[0].equals(c.p.get("strategyId"))).findFirst().orElse(null);
            if (mine == null || strategy == null) return creditFail(c, 404, "Tarjeta o estrategia no encontrada");
            Map<Integer, Integer> chosen = new LinkedHashMap<>();  // movement index -> plan
            List<String> lines = new ArrayList<>(List.of("Compras diferidas", strategy[1]));
            double amount = 0;
            for (JsonElement e : c.body.getAsJsonObject().getAsJsonArray("transactions")) {
                JsonObject m = e.getAsJsonObject();
                int i = intOf(m.has("sequence") ? m.get("sequence").getAsString() : null, 0) - 1, plan = intOf(m.has("plan") ? m.get("plan").getAsString() : null, 0);
                int[] term = Arrays.stream(DEFERRED_TERMS).filter(t -> t[0] == plan).findFirst().orElse(null);
                JsonObject t = i < 0 || i >= mine.size() ? null : mine.get(i);
                if (t == null || !t.get("transactionType").getAsString().equals("D") || !t.get("departament").getAsString().equals("COMPRAS")
                        || !t.get("promotion").getAsString().isEmpty() || term == null) return creditFail(c, 400, "Movimiento o plazo no diferible");
                chosen.put(i, plan);
                amount += t.get("amount").getAsDouble();
                lines.add(t.get("store").getAsString() + " $" + t.get("amount").getAsString() + ": " + plan + " pagos de $"
                        + fmt(t.get("amount").getAsDouble() * factor(term[1], plan)));
            }
            if (chosen.isEmpty() || amount < Double.parseDouble(strategy[4])) return creditFail(c, 400, "Las compras no alcanzan el monto de la estrategia");
            if (Boolean.parseBoolean(c.p.get("grouped")) && Math.abs(Double.parseDouble(c.p.getOrDefault("calculatedTotalBalance", "0")) - amount) > 0.005)
                return creditFail(c, 400, "El monto no corresponde a las compras");
            chosen.forEach((i, plan) -> mine.get(i).addProperty("promotion", "DIFERIDO A " + plan + " MESES"));
            JsonObject data = new JsonObject();
            data.addProperty("folioAutorizacion", "DIF" + (seq++));
            data.addProperty("fecha", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT).format(new Date()));
            lines.add("Folio: " + data.get("folioAutorizacion").getAsString());
            data.addProperty("voucher", pdf(lines.toArray(new String[0])));
            return creditOk(data);
        }
        if (route.equals("flexpayments") && c.method.equals("POST")) {
            int cardId = intOf(c.p.get("cardId"), -1);
            double[] account = creditBalances.get(cardId);
            if (account == null) return creditFail(c, 404, "Cuenta de crédito no encontrada");
            if (flexPlans.containsKey(cardId)) return creditFail(c, 400, "La tarjeta ya tiene un plan de pagos flexibles");
            int months = intOf(c.p.get("termId"), -1);
            double monthly = 0;
            for (int[] t : FLEX_TERMS) if (t[0] == months) monthly = account[0] * factor(t[1], months);
            if (monthly == 0) return creditFail(c, 400, "Plazo no disponible");
            if (Math.abs(Double.parseDouble(c.p.get("amountToMonth")) - monthly) > 1) return creditFail(c, 400, "El pago mensual no corresponde al plazo");
            JsonObject plan = new JsonObject();
            plan.addProperty("termId", months);
            plan.addProperty("balance", account[0]);
            plan.addProperty("amountToMonth", monthly);
            flexPlans.put(cardId, plan);
            JsonObject data = new JsonObject();
            data.addProperty("id", cardId);
            data.addProperty("createDay", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            return creditOk(data);
        }
        return null;
    }

    // Payment hub: billers (id, name, group, category, flow, reference length, fee) and the bills they hold (biller, reference,
    // amount due); a payment is charged to the card and kept per card (paid services, scheduled ones).
    static final String[][] HUB_BILLERS = {{"B10", "Luz del Centro", "Luz", "Electricidad", "General", "12", "0.00"},
            {"B20", "Agua de la Ciudad", "Agua", "Agua", "General", "10", "8.00"},
            {"B30", "Telefonía Nacional", "Teléfono e internet", "Telefonía", "General", "10", "5.00"}};
    static final Object[][] HUB_BILLS = {{"B10", "012345678901", 845.50}, {"B20", "4400123456", 312.00}, {"B30", "5512345678", 499.00}};
    final Map<String, Double> hubPaid = new HashMap<>();                 // "biller/reference" -> paid so far
    final Map<Integer, List<JsonObject>> hubPayments = new HashMap<>();  // credit card id -> services paid
    final Map<Integer, List<JsonObject>> hubSchedules = new HashMap<>(); // credit card id -> scheduled payments

    /** billers; balances/cards/{card}/billers/{biller}/serviceNumber/{ref} (GET: what is due, DELETE: its schedule); POST
     * payments; payments/cards/{card} (paid, by month); payments/scheduled/cards/{card}[/billers/{b}/serviceNumber/{ref}] (PUT). */
    private JsonElement paymentsHub(Call c, String[] seg) {
        JsonObject data = new JsonObject();
        if (seg.length == 2 && seg[1].equals("billers")) {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (String[] b : HUB_BILLERS) {
                JsonObject o = new JsonObject(), modality = new JsonObject();
                JsonArray modalities = new JsonArray();
                o.addProperty("type", "biller");
                o.addProperty("billerId", b[0]);
                o.addProperty("name", b[1]);
                o.addProperty("logo", "https://img.local/biller-" + b[0] + ".png");
                o.addProperty("category", b[3]);
                o.addProperty("flowType", b[4]);
                o.addProperty("showCamera", false);  // the reference is typed
                modality.addProperty("modality_type", "reference");
                modality.addProperty("min_length", Integer.parseInt(b[5]));
                modality.addProperty("max_length", Integer.parseInt(b[5]));
                modalities.add(modality);
                o.add("productsModalities", modalities);
                groups.computeIfAbsent(b[2], k -> new JsonArray()).add(o);
            }
            JsonArray list = new JsonArray();
            groups.forEach((name, billers) -> {
                JsonObject g = new JsonObject();
                g.addProperty("group", name);
                g.add("billers", billers);
                list.add(g);
            });
            data.add("groups", list);
            return creditOk(data);
        }
        boolean paying = seg.length == 2 && seg[1].equals("payments") && c.method.equals("POST");
        int cardId = intOf(paying ? c.p.get("cardId") : seg.length > 4 && seg[2].equals("scheduled") ? seg[4] : seg.length > 3 ? seg[3] : null, -1);
        double[] account = creditBalances.get(cardId);
        if (account == null) return creditFail(c, 404, "Cuenta de crédito no encontrada");
        List<JsonObject> paid = hubPayments.computeIfAbsent(cardId, k -> new ArrayList<>()), scheduled = hubSchedules.computeIfAbsent(cardId, k -> new ArrayList<>());
        if (seg.length == 4 && seg[1].equals("payments")) {
            Map<String, JsonArray> months = new LinkedHashMap<>();
            for (int i = paid.size() - 1; i >= 0; i--) months.computeIfAbsent(paid.get(i).get("month").getAsString(), k -> new JsonArray()).add(paid.get(i));
            JsonArray list = new JsonArray();
            months.forEach((month, payments) -> {
                JsonObject m = new JsonObject();
                m.addProperty("month", month);
                m.add("payments", payments);
                list.add(m);
            });
            data.add("months", list);
            return creditOk(data);
        }
        if (seg.length == 5 && seg[2].equals("scheduled")) {
            JsonArray list = new JsonArray();
            scheduled.forEach(list::add);
            data.add("payments", list);
            return creditOk(data);
        }
        String billerId = paying ? c.p.get("billerId") : seg.length >= 8 ? seg[seg.length - 3] : "", reference = paying ? c.p.get("serviceNumber") : seg[seg.length - 1];
        String[] biller = Arrays.stream(HUB_BILLERS).filter(b -> b[0].equals(billerId)).findFirst().orElse(null);
        Object[] bill = Arrays.stream(HUB_BILLS).filter(b -> b[0].equals(billerId) && b[1].equals(reference)).findFirst().orElse(null);
        if (biller == null || bill == null) return creditFail(c, 404, "Referencia no encontrada");
        String key = billerId + "/" + reference;
        double due = (Double) bill[2] - hubPaid.getOrDefault(key, 0.0), fee = Double.parseDouble(biller[6]);
        JsonObject schedule = scheduled.stream().filter(s -> s.get("billerId").getAsString().equals(billerId)
                && s.get("serviceNumber").getAsString().equals(reference)).findFirst().orElse(null);
        if (seg.length == 8 && seg[1].equals("balances") && c.method.equals("DELETE")) {
            if (schedule == null) return creditFail(c, 404, "Pago programado no encontrado");
            scheduled.remove(schedule);
            return creditOk(null);
        }
        if (seg.length == 8 && seg[1].equals("balances")) {
            if (due <= 0) return creditFail(c, 400, "La referencia no tiene adeudo");
            data.addProperty("serviceNumber", reference);
            data.addProperty("amount", pesos(due));
            data.addProperty("fee", pesos(fee));
            data.addProperty("total", pesos(due + fee));
            data.addProperty("periodicity", "Mensual");
            return creditOk(data);
        }
        if (seg.length == 9 && c.method.equals("PUT")) {
            if (schedule == null) {
                schedule = new JsonObject();
                schedule.addProperty("scheduledPaymentId", String.valueOf(seq++));
                schedule.addProperty("name", biller[1]);
                schedule.addProperty("billerId", billerId);
                schedule.addProperty("serviceNumber", reference);
                schedule.addProperty("category", biller[3]);
                schedule.addProperty("logo", "https://img.local/biller-" + billerId + ".png");
                schedule.addProperty("periodicity", "Mensual");
                scheduled.add(schedule);
            }
            schedule.addProperty("alias", c.p.getOrDefault("alias", ""));
            schedule.addProperty("enabled", Boolean.parseBoolean(c.p.get("enabled")));
            JsonObject balance = new JsonObject();
            balance.addProperty("id", schedule.get("scheduledPaymentId").getAsInt());
            balance.addProperty("serviceNumber", reference);
            balance.addProperty("billerId", billerId);
            balance.addProperty("enabled", schedule.get("enabled").getAsBoolean());
            data.addProperty("type", "scheduledPayment");
            data.add("balance", balance);
            return creditOk(data);
        }
        if (!paying) return null;
        double amount = Double.parseDouble(c.p.getOrDefault("amount", "0"));
        if (amount <= 0 || amount > due + 0.005) return creditFail(c, 400, "Importe inválido");
        if (amount + fee > account[1] - account[0]) return creditFail(c, 400, "Crédito insuficiente");
        account[0] += amount + fee;
        hubPaid.merge(key, amount, Double::sum);
        JsonObject t = movement("PURCHASE", "Pago de servicio " + biller[1], amount + fee, lastFour(cardId));
        t.addProperty("departament", "PAGO DE SERVICIOS");  // not a purchase to defer
        transactions.get(cardId).add(t);
        JsonObject p = new JsonObject();
        Date now = new Date();
        p.addProperty("type", "payment");
        p.addProperty("name", biller[1]);
        p.addProperty("billerId", billerId);
        p.addProperty("category", biller[3]);
        p.addProperty("serviceNumber", reference);
        p.addProperty("paymentDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(now));
        p.addProperty("month", new SimpleDateFormat("MMMM yyyy", Locale.forLanguageTag("es-MX")).format(now));
        java.time.LocalDate today = java.time.LocalDate.now();
        p.addProperty("paymentLimitDate", today.withDayOfMonth(today.lengthOfMonth()).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")));  // the bill's: the month's end
        p.addProperty("paymentAuthorizationId", String.format(Locale.ROOT, "%06d", seq++ * 7919 % 1000000));
        p.addProperty("paymentAmount", pesos(amount));
        p.addProperty("fee", pesos(fee));
        p.addProperty("total", pesos(amount + fee));
        p.addProperty("paymentType", "Pago único");
        paid.add(p);
        data.add("payment", p);
        return creditOk(data);
    }

    static final double CASH_MIN = 500, CASH_MAX = 8000, CASH_FEE = 5, LOAN_MIN = 1000, IVA = 0.16;  // fee: % of the amount
    static final int[][] LOAN_TERMS = {{6, 18}, {12, 21}, {18, 24}};         // months, annual rate %
    static final int[][] FLEX_TERMS = {{3, 12}, {6, 15}, {9, 18}, {12, 20}};
    static final int[][] DEFERRED_TERMS = {{3, 10}, {6, 14}, {12, 18}};     // months, annual rate %
    static final String[][] DEFERRED_STRATEGIES = {{"10", "Difiere tus compras", "Elige compras y págalas a meses", "single", "0"},
            {"20", "Agrupa tus compras", "Junta compras mayores a $1,000 en un plan", "grouped", "1000.00"}};  // id, name, description, kind, minimum
    static final String[][] CREDIT_CARDS = {{"1", "5400000000001234", "L04", "Ana López", "Tarjeta Departamental", "123", "0830", "p100"},
            {"2", "5256780000005678", "L10", "Ana López", "Tarjeta Cashback", "456", "0931", "p100"},
            {"3", "5470120000009012", "L01", "Ana López", "Tarjeta Clásica", "789", "0929", "p100"},
            {"4", "5400000000004321", "L04", "Jorge Núñez", "Tarjeta Departamental", "321", "0830", "p104"},
            {"5", "5256780000008765", "L10", "Jorge Núñez", "Tarjeta Cashback", "654", "0931", "p104"}};  // id, number, product, holder, name, CVV, expiry, holder's profile
    // Campaigns the credit tab's "Oportunidades" offers on cards (apart from a card's own line increase): code, title, text, button.
    static final String[][] CAMPAIGNS = {{"MSI_ELECTRONICA", "Meses sin intereses en electrónica",
            "Compra pantallas, celulares y cómputo a 6 meses sin intereses con tu tarjeta", "Me interesa"}};
    static final String[][] CAMPAIGN_OFFERS = {{"1", "MSI_ELECTRONICA"}};   // card id, campaign offered on it until answered
    static final String[][] INVESTMENT_ACCOUNTS = {{"p100", "Activa Ahorro", "7300005821"}};  // savings and investment accounts: holder's profile, name, contract
    // Credit labels (labels/{prefix}/prefix): the credit tab's FAQs, a JSON list of questions (P) and answers (R).
    static final String CARD_COMPARATOR = "{\"cardsCarousel\":{\"title\":\"Tarjetas Zaltavan\",\"subTitle\":\"Elige la tuya\",\"cardsLiver\":[{"
            + "\"link\":\"departamental\",\"brand\":\"Zaltavan\",\"category\":\"Departamental\",\"textMore\":\"Solicítala\","
            + "\"textLink\":\"Más información\",\"servicesTitle\":\"Servicios\",\"services\":[\"Meses sin intereses\"],"
            + "\"characteristics\":[\"Sin anualidad\"],\"enableCard\":true,\"block\":false}]}}";
    static final String CARD_DETAIL_DILISA = "{\"cardTitle\":{\"pretitle\":\"Tarjeta de crédito\",\"title\":\"Zaltavan Departamental\",\"applyNow\":\"Solicítala\"},"
            + "\"pinkPointsActive\":true,\"carouselBenefits\":{\"title\":\"Beneficios\",\"subtitle\":\"Con tu tarjeta Zaltavan Departamental\",\"benefitsInfo\":["
            + "{\"title\":\"Sin anualidad\",\"subtitle\":\"No pagas cuota anual\",\"thumbnail\":\"https://assets.store.example/images/credit/SIN-ANUALIDAD.png\"},"
            + "{\"title\":\"Puntos\",\"subtitle\":\"Ganas puntos en cada compra y los usas en nuestras tiendas\",\"thumbnail\":\"https://assets.store.example/images/credit/PUNTOS.png\"},"
            + "{\"title\":\"Meses sin intereses\",\"subtitle\":\"En compras seleccionadas\",\"thumbnail\":\"https://assets.store.example/images/credit/MSI.png\"}]}}";  // the card's details (the comparator's "Más información")
    static final String GUEST_LANDING = "{\"loginCard\":{\"title\":\"Consulta tu tarjeta\",\"subtitle\":\"Inicia sesión para ver tu saldo\","
            + "\"loginBtnValue\":\"Iniciar sesión\",\"requestCardBtnValue\":\"Solicitar tarjeta\"},"
            + "\"cardsPromotion\":{\"title\":\"Nuestras tarjetas\",\"subtitle\":\"Elige la tuya\",\"comparatorBtnValue\":\"Compara tarjetas\"},"
            + "\"cardInfo\":{\"title\":\"Paga tus servicios\",\"description\":\"Con tu tarjeta Zaltavan\",\"redirectLabel\":\"Conoce más\"},"
            + "\"terms\":{\"redirectLabel\":\"Términos y condiciones\"},"
            + "\"carouselPromotions\":{\"title\":\"Promociones\",\"subtitle\":\"Con tu tarjeta Zaltavan\",\"promotionsList\":["
            + "{\"title\":\"12 meses sin intereses\",\"subtitle\":\"En electrónica\",\"moreInfo\":{\"title\":\"12 meses sin intereses\","
            + "\"description\":\"En compras de electrónica mayores a $3,000\",\"coverage\":\"Todas las tiendas\"}},"
            + "{\"title\":\"10% de bonificación\",\"subtitle\":\"En tu primera compra\",\"moreInfo\":{\"title\":\"10% de bonificación\","
            + "\"description\":\"En monedero, en tu primera compra con la tarjeta\"}}]}}";  // the guest's credit tab
    static final String[][] CREDIT_LABELS = {{"CARD_APPLY_V2_DOWN_TITLE", "Te ofrecemos otra línea de crédito"},
            {"CARD_APPLY_V2_WELCOME_DILISA_TITLE", "Solicita tu tarjeta Zaltavan Departamental"},  // the application's first screen
            {"CARD_APPLY_V2_INCODE_API_URL", "https://incode.local/"}, {"CARD_APPLY_V2_INCODE_API_KEY", "clave-local"},
            {"CARD_APPLY_V2_INCODE_FLOW", "flujo-local"},  // the identity SDK's settings
            {"NIP_CARD_SUCCESS_UPDATE_TITLE", "Tu NIP quedó registrado"}, {"NIP_CARD_ERROR_ADD_TITLE", "No pudimos registrar tu NIP"},  // the NIP screen's results (it reads its labels' list with !!: a reply without NIP_CARD labels would crash it)
            {"CARD_APPLY_V2_DOWN_DESCRIPTION", "No pudimos aprobar el monto solicitado, pero tenemos esta oferta para ti."},
            {"CARD_APPLY_V2_DOWN_LIST_BENEFITS", "{\"Meses sin intereses\";\"Monedero electrónico\"}"},
            {"FIRST_TOUCH_TITLE", "Verifica tu tarjeta"}, {"FIRST_TOUCH_BTN_VALIDATE", "Validar"},  // first touch reads its labels' list with !!
            {"FIRST_TOUCH_SECTION_TITLE", "Tu tarjeta física"}, {"FIRST_TOUCH_SECTION_DESCRIPTION", "Escribe el CVV y la vigencia de tu tarjeta {0}"},
            {"FLEXIPAYMENTS_TITLE", "Pagos flexibles"},  // the flexible payments screens' title
            {"CASH_ADVANCE_MODAL_TITLE", "Disposición de efectivo"}, {"CASH_ADVANCE_CLABE_SPEI_PLACEHOLDER", "CLABE SPEI"},  // the cash advance form waits for its labels
            {"LOANS_MODULE_NAME", "Préstamos personales"}, {"LOANS_CALCULATOR_PLACEHOLDER_SPEI", "CLABE SPEI"},
            {"PAYMENTS_SUCCESS_PAY_FINISH", "Pagaste"},  // the card payment's receipt
            {"MED_PAGE_ADD_CREDIT_TITLE", "Pasa tu monedero a tu monedero digital"},  // the wallet transfer
            {"MED_TEXT_UPDATE_SUCCESS", "Se agregaron ${amount} a tu monedero digital"},  // {amount}: the amount moved
            {"CARD_APPLY_V2_DOWN_TITLE_BUTTON_ACEPTED", "Aceptar oferta"}, {"CARD_APPLY_V2_DOWN_TITLE_BUTTON_DECLINED", "No, gracias"},
            {"RESUME_CARD_APPLY_NAVIGATION_TITLE", "Tu solicitud"}, {"RESUME_CARD_APPLY_GREETING", "Hola"},  // a card application's resume
            {"RESUME_CARD_APPLY_DESCRIPTION_IN_PROCCESS_P1", "Tu solicitud de tarjeta sigue abierta."},
            {"RESUME_CARD_APPLY_DESCRIPTION_IN_PROCCESS_P2", "Continúa donde te quedaste."},
            {"RESUME_CARD_APPLY_DESCRIPTION_FAQS", "¿Dudas? Consulta las {0}."}, {"RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK", "preguntas frecuentes"},
            {"RESUME_CARD_APPLY_BTN_RESUME", "Continuar solicitud"}, {"LANDING_SECTION_CARDS_CONTINUE_REQUEST_TITLE", "Continúa tu solicitud"},
            {"CARD_APPLY_V2_PIF_TITLE_SCREEN", "Protege tu tarjeta"}, {"CARD_APPLY_V2_PIF_TITLE", "Protección contra robo y fraude"},  // the offer after
            {"CARD_APPLY_V2_PIF_SUBTITLE", "Cuida tu nueva tarjeta desde hoy."}, {"CARD_APPLY_V2_PIF_ACCEPT", "Quiero la protección"},  // the limit
            {"HELPER_SOLICITUD_LINEA_MODAL", "{\"titulo\":\"¿Cómo solicito mi tarjeta?\",\"descripcion\":\"Escribe tu celular, valida tu identidad y conoce tu línea de crédito en minutos.\"}"},
            {"HELPER_SOLICITUD_LINEA_EMPLEADO", "{\"titulo\":\"¿Te ayuda un asesor?\",\"descripcion\":\"Activa la opción y escribe su número de empleado.\"}"},
            {"HELPER_SOLICITUD_LINEA_FOLIO", "{\"titulo\":\"Folio de tu solicitud\",\"descripcion\":\"Al terminar te damos un folio para consultar el avance de tu solicitud.\"}"},  // the application's "?" sheet: JSON, joined with ';'
            {"LANDING_FAQ", "[{\"P\":\"¿Cómo pago mi tarjeta?\",\"R\":\"En la app, desde Pagar tarjeta, con tu tarjeta de débito.\"},"
            + "{\"P\":\"¿Dónde veo mi estado de cuenta?\",\"R\":\"En el detalle de tu tarjeta, en Estado de cuenta.\"}]"}};
    static final String[] ANTIFRAUD_MODAL = {"Cuida tu dinero", "Evita fraudes", "Sigue estos consejos para proteger tu tarjeta."};  // the anti-fraud sheet: heading, title, subtitle
    static final String[] ANTIFRAUD_TIPS = {"No compartas tu NIP ni tus contraseñas.", "No des el CVV de tu tarjeta por teléfono.",
            "No reenvíes los códigos que te llegan por SMS."};  // its tips (HTML text)
    static final String[][] CARD_COLORS = {{"JUST_ME_DESIGN_ROSA", "rosa", "#F4A7C3"}, {"JUST_ME_DESIGN_NEGRO", "negro", "#222222"}};  // key, colour, button
    static String colorImage(String[] color) {
        return "https://assets.store.example/images/cards/JUST-ME-" + color[1].toUpperCase(Locale.ROOT) + ".png";
    }
    static final String[][] BANKS = {{"002", "BANAMEX"}, {"012", "BBVA MEXICO"}, {"014", "SANTANDER"}, {"021", "HSBC"}, {"072", "BANORTE"}};

    /** A card's details: balances, and its flexible-payments offer (terms over the balance) or plan. */
    private JsonObject cardDetails(int cardId, double[] account) {
        JsonObject d = new JsonObject(), flex = new JsonObject(), balance = new JsonObject();
        d.addProperty("type", "card");
        d.addProperty("id", cardId);
        if (cardColors.containsKey(cardId)) d.addProperty("cardImage", colorImage(cardColors.get(cardId)));
        for (String[] k : CREDIT_CARDS) if (Integer.parseInt(k[0]) == cardId) {
            d.addProperty("holderName", k[3]);
            d.addProperty("holderType", "titular");
            d.addProperty("productType", k[2]);
            d.addProperty("displayName", k[4]);
            d.addProperty("encryptedCardNumber", Base64.getEncoder().encodeToString(k[1].getBytes(StandardCharsets.UTF_8)));
            d.addProperty("cardNumber", "**** **** **** " + k[1].substring(12));
            d.addProperty("shortCardNumber", k[1].substring(12));
            d.addProperty("clabe", "646180" + k[1].substring(4));  // the account's CLABE for transfers to the card
            d.addProperty("paperlessEmail", users.get(k[7]).get("emailId").getAsString());  // where the holder's statements go
        }
        boolean locked = lockedCards.contains(cardId);
        d.addProperty("status", locked ? "BLOCKED" : "ACTIVE");
        if (locked) d.addProperty("cardBlockingCategory", "7");  // turned off by the user; none while usable
        d.addProperty("paperlessStatus", "1");
        d.addProperty("enrolled", trustedDevices.containsKey(cardId));
        d.addProperty("trusted", trustedDevices.containsKey(cardId));
        d.addProperty("currentBalance", fmt(account[0]));
        d.addProperty("creditAvailable", fmt(account[1] - account[0]));
        double minimum = Math.min(account[0], Math.round(account[0] * 5) / 100.0);
        d.addProperty("minimumPayment", fmt(minimum));
        d.addProperty("noInterestPayment", fmt(account[0]));
        d.addProperty("miniumPlusNoInterestPayment", fmt(minimum));  // no purchases at months without interest
        // The statement closes on the 28th; payment is due 20 days later, both shown as "15 de enero".
        java.time.LocalDate cutoff = cutoff();
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("d 'de' MMMM", Locale.forLanguageTag("es-MX"));
        d.addProperty("cutoffDate", cutoff.format(day));
        d.addProperty("limitPaymentDate", cutoff.plusDays(20).format(day));
        d.addProperty("strategyFlag", true);  // the deferral strategies apply to the card
        d.addProperty("availableCreditDisp", fmt(Math.min(CASH_MAX, account[1] - account[0])));
        d.addProperty("minimumDispAmount", fmt(CASH_MIN));
        d.addProperty("loanFlag", 1);
        Double offer = lineOffers.get(cardId);
        d.addProperty("oportunitiesIncreaseCredit", offer != null);
        if (offer != null) {
            JsonObject line = new JsonObject();
            line.addProperty("type", "increaseCreditLine");
            line.addProperty("increaseCreditLine", fmt(offer - account[1]));
            line.addProperty("initialAmount", fmt(account[1]));
            line.addProperty("finalAmount", fmt(offer));
            line.addProperty("status", "OFFERED");
            d.add("increaseCreditLine", line);
        }
        JsonObject plan = flexPlans.get(cardId);
        JsonArray months = new JsonArray();
        balance.addProperty("amount", pesos(plan == null ? account[0] : plan.get("balance").getAsDouble()));
        if (plan != null) balance.addProperty("amountToPay", pesos(plan.get("amountToMonth").getAsDouble()));
        else for (int[] t : FLEX_TERMS) {
            JsonObject m = new JsonObject();
            m.addProperty("label", t[0] + " meses");
            m.addProperty("termId", String.valueOf(t[0]));
            m.addProperty("factor", String.valueOf(factor(t[1], t[0])));
            m.addProperty("rate", fmt(t[1]));
            months.add(m);
        }
        flex.addProperty("status", plan != null ? "4" : account[0] > 0 ? "2" : "1");
        flex.add("currentBalance", balance);
        flex.add("months", months);
        d.add("flexPayments", flex);
        return d;
    }

    /** One-time codes: POST otp (header cardNumber) or ruc/{flow}/otp sends a new code to the chosen contact (channel or
     * option 1: email, 2: SMS); GET otp/validate/{identifier}/{code} or PUT ruc/{flow}/otp/validate checks it: good once,
     * 3 tries; an unknown or spent code answers 4002, a wrong one 4004. */
    private JsonElement otp(Call c, String[] seg) {
        boolean ruc = seg[0].equals("ruc");
        if (!ruc && seg.length == 3 && seg[2].equals("functionality")) {
            JsonObject data = new JsonObject();
            data.addProperty("functionalityKey", seg[1]);
            data.addProperty("maxGenerateCode", 5);
            data.addProperty("maxRetryNumber", 3);
            data.addProperty("timeToResend", 60);
            data.addProperty("timeTolive", 300);
            data.addProperty("enable", true);
            return creditOk(data);
        }
        String card = ruc ? c.p.getOrDefault("cardId", c.p.get("encryptedCard")) : c.ex.getRequestHeaders().getFirst("cardNumber");
        if (c.method.equals("POST")) {
            String channel = c.p.getOrDefault(ruc ? "option" : "channel", "");
            String contact = channel.equals("1") ? c.p.get("email") : channel.equals("2") ? c.p.get("sms") : null;
            if (card == null || card.isEmpty() || contact == null || contact.isEmpty()) return creditFail(c, 400, "Medio de contacto inválido");
            int count = 1;
            for (JsonObject o : otps.values()) if (o.get("card").getAsString().equals(card)) count++;
            String id = sendOtp(card, contact);
            JsonObject data = new JsonObject();
            data.addProperty("type", "otp");
            data.addProperty("channel", channel);
            data.addProperty("option", channel);
            data.addProperty("generated", true);
            data.addProperty("blockedByMaxRetryNumber", false);
            data.addProperty(channel.equals("1") ? "emailToValidate" : "phoneToValidate", contact);
            data.addProperty("counterRequest", count);
            data.addProperty("identifier", id);
            data.addProperty("createDay", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            return creditOk(data);
        }
        JsonObject sent;
        if (ruc) sent = lastOtp(card);
        else if (seg.length == 4 && seg[1].equals("validate")) sent = otps.get(seg[2]);
        else return null;
        int refused = checkOtp(sent, ruc ? c.p.getOrDefault("code", "") : seg[3]);
        if (refused == 0) return creditOk(null);
        JsonObject o = creditFail(c, 400, refused == 4002 ? "Es necesario generar un nuevo código" : "Código incorrecto");
        o.addProperty("code", refused);
        return o;
    }

    /** Sends a new one-time code for [card] to [contact]; the card's earlier codes are spent. Answers its identifier. */
    private String sendOtp(String card, String contact) {
        for (JsonObject o : otps.values()) if (o.get("card").getAsString().equals(card)) o.addProperty("tries", 3);
        String id = UUID.randomUUID().toString();
        JsonObject sent = new JsonObject();
        sent.addProperty("code", String.format(Locale.ROOT, "%06d", new java.util.Random().nextInt(1000000)));
        sent.addProperty("card", card);
        sent.addProperty("contact", contact);
        sent.addProperty("tries", 0);
        otps.put(id, sent);
        return id;
    }

    /** The last code sent for [card], or null. */
    private JsonObject lastOtp(String card) {
        JsonObject sent = null;
        for (JsonObject o : otps.values()) if (o.get("card").getAsString().equals(card)) sent = o;
        return sent;
    }

    /** Checks [code] against [sent]: 0 when right (the code is spent then), 4002 when there is none or it is spent (3 tries),
     * 4004 when wrong. */
    private int checkOtp(JsonObject sent, String code) {
        if (sent == null || sent.get("tries").getAsInt() >= 3) return 4002;
        boolean right = sent.get("code").getAsString().equals(code);
        sent.addProperty("tries", right ? 3 : sent.get("tries").getAsInt() + 1);
        return right ? 0 : 4004;
    }

    /** The last one-time code sent to [contact] (an email or phone), as the customer reads it there; null if none. */
    public synchronized String otpSentTo(String contact) {
        String code = null;
        for (JsonObject o : otps.values()) if (o.get("contact").getAsString().equals(contact)) code = o.get("code").getAsString();
        return code;
    }

    /** The cards' cut-off this month: the 28th. */
    static java.time.LocalDate cutoff() {
        return java.time.LocalDate.now().withDayOfMonth(28);
    }

    /** A card's statement for [month]: its charges and payments that month and the balance at its close, as a PDF. */
    private byte[] statement(int cardId, double[] account, java.time.YearMonth month) {
        String period = month.toString();  // yyyy-MM, as movements are dated
        List<String> lines = new ArrayList<>(List.of("Estado de cuenta", "Tarjeta: " + cardId, "Periodo: " + period));
        double charges = 0, payments = 0, later = 0;
        for (JsonObject t : transactions.get(cardId)) {
            String date = t.get("date").getAsString();
            double amount = t.get("amount").getAsDouble() * (t.get("transactionType").getAsString().equals("C") ? -1 : 1);
            if (date.startsWith(period)) {
                if (amount < 0) payments -= amount;
                else charges += amount;
                lines.add(date + " " + t.get("store").getAsString() + " $" + fmt(Math.abs(amount)));
            } else if (date.compareTo(period) > 0) later += amount;
        }
        lines.addAll(List.of("Cargos: $" + fmt(charges), "Pagos: $" + fmt(payments), "Saldo al corte: $" + fmt(account[0] - later),
                "Limite de credito: $" + fmt(account[1])));
        return Base64.getDecoder().decode(pdf(lines.toArray(new String[0])));
    }

    /** Deferring [amount] per term: the monthly payment, the total, and the IVA on the interest. */
    static JsonArray deferredTerms(double amount) {
        JsonArray list = new JsonArray();
        for (int[] t : DEFERRED_TERMS) {
            double monthly = amount * factor(t[1], t[0]);
            JsonObject o = new JsonObject();
            o.addProperty("plan", t[0]);
            o.addProperty("monthlyAmount", fmt(monthly));
            o.addProperty("totalAmount", fmt(monthly * t[0]));
            o.addProperty("commissionAmount", "0.00");
            o.addProperty("ivaAmount", fmt((monthly * t[0] - amount) * IVA));
            list.add(o);
        }
        return list;
    }

    /** Personal loan offer: 30% of the credit limit, within the available credit, in hundreds. */
    static double loanOffer(double[] account) {
        return Math.floor(Math.min(account[1] * 0.3, account[1] - account[0]) / 100) * 100;
    }

    /** Monthly payment per peso over [months] at [annualRate] % (French amortization), 6 decimals. */
    static double factor(double annualRate, int months) {
        double r = annualRate / 1200;
        return Math.round(r / (1 - Math.pow(1 + r, -months)) * 1e6) / 1e6;
    }

    static JsonObject plan(int months, String id, double factor, double rate, double monthly) {
        JsonObject p = new JsonObject();
        p.addProperty("plazo", String.valueOf(months));
        p.addProperty("idPlan", id);
        p.addProperty("factor", String.valueOf(factor));
        p.addProperty("tasaPrestamo", fmt(rate));
        p.addProperty("importeMensual", fmt(monthly));
        return p;
    }

    static String bank(String clabeOrId) {
        for (String[] b : BANKS) if (clabeOrId.startsWith(b[0])) return b[1];
        return null;
    }

    /** The card-data key of the app's remote config (aes_key_checkout): card numbers, CVVs and SPEI CLABEs go between the
     * app and the credit services encrypted with it (AES, ECB, PKCS5 padding), in Base64. */
    static final String CARD_DATA_KEY = "Zl7kQ2pV9xR4mT1s";

    static String encryptCardData(String clear) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(CARD_DATA_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(clear.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** [encrypted] in clear, or null when it was not encrypted with the card-data key. */
    static String decryptCardData(String encrypted) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(CARD_DATA_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A SPEI account paid out to: its CLABE as the app receives it (encrypted) and its bank (else [bankName]). */
    static JsonObject speiAccount(String clabe, String bankName) {
        JsonObject a = new JsonObject();
        a.addProperty("clabe", encryptCardData(clabe));
        a.addProperty("alias", bank(clabe) != null ? bank(clabe) : bankName);
        return a;
    }

    /** A one-page PDF with [lines], in Base64 (the app saves and shares it). */
    static String pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 14 TL 50 760 Td");
        for (String l : lines) text.append(" (").append(l.replaceAll("[()\\\\]", "")).append(") '");
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + (text.length() + 3) + ">>stream\n" + text + " ET\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica/Encoding/WinAnsiEncoding>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    static String fmt(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String pesos(double v) {
        return String.format(Locale.ROOT, "$%,.2f", v);
    }

    static JsonObject movement(String kind, String store, double amount, String lastFour) {
        JsonObject t = new JsonObject();
        t.addProperty("type", "transaction");
        t.addProperty("transactionType", kind.equals("PAYMENT") ? "C" : "D");  // C: a payment (credit), D: a charge
        t.addProperty("departament", kind.equals("PERSONAL_LOAN") ? "PRESTAMO PERSONAL" : kind.equals("CASH_ADVANCE") ? "DISPOSICION"
                : kind.equals("PAYMENT") ? "PAGO A TU TARJETA" : "COMPRAS");  // the detail's "Concepto"; COMPRAS: a purchase, which can be deferred
        t.addProperty("promotion", kind.equals("CASH_ADVANCE") ? "DISP EFE MI CREDITO" : "");
        t.addProperty("store", store);
        t.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
        t.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        t.addProperty("status", "APPLIED");
        t.addProperty("cardLastFourDigits", lastFour);
        return t;
    }

    /** A credit card's last four digits, by its account id. */
    static String lastFour(int cardId) {
        for (String[] k : CREDIT_CARDS) if (Integer.parseInt(k[0]) == cardId) return k[1].substring(12);
        return "";
    }

    /** The profile the call's credit session (header creditSessionId) was opened for, or null. */
    private String creditOwner(Call c) {
        return creditSessions.get(String.valueOf(c.ex.getRequestHeaders().getFirst("creditSessionId")));
    }

    static JsonObject creditOk(JsonObject data) {
        JsonObject o = ok();
        o.addProperty("code", "00");
        o.addProperty("description", "OK");
        if (data != null) o.add("data", data);
        return o;
    }

    private JsonObject creditFail(Call c, int http, String description) {
        JsonObject o = fail(c, http, 1, "Error", description);
        o.addProperty("code", "01");
        o.addProperty("description", description);
        return o;
    }

    static int intOf(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
