/*
 * Holds app-wide constants and mutable flags as static fields, rewrites request URLs toward an
 * optional override server, and lazily builds one shared Retrofit client. route reads a system
 * property on each call, so the override can change between requests. getClient installs an
 * interceptor that passes every outgoing request URL through route, so Retrofit calls follow the
 * same override as callers that call route themselves. The public non-final static fields are
 * shared state that any code can reassign at run time.
 */
package com.cyrilix.crypto.util;

import java.util.concurrent.TimeUnit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StaticData {
    public static final String CoinMarketBTC="https://api.coinmarketcap.com/v1/ticker/Bitcoin/";
    /**
     * The query string picks the base currency of the returned rates: BTC here, USD in the next
     * constant.
     */
    public static final String getDataForINR="https://api.coinbase.com/v2/exchange-rates?currency=BTC";

    public static final String getDataForUSD="https://api.coinbase.com/v2/exchange-rates?currency=USD";
    public static final String dataLoad="https://api.coinmarketcap.com/v1/ticker/bitcoin-gold/";
    /**
     * Public mutable flags shared across the app; any caller can flip them, and later readers see
     * the new value.
     */
    public static boolean isAddShow = true;
    public static boolean isAddShowBanner = true;
    public static int TIMER=50000;
    public static String Coin_Code="BTG";
    public static String BTC_Code="BTC";
    public static String APP_CODE="BTG";
    public static String APPURL="https://play.google.com/store/apps/details?id=com.price.btg";
    public static String ACCOUNT_URL="https://play.google.com/store/apps/developer?id=SampleDeveloper";
    /**
     * Ends with two newlines, so any text appended after it starts after a blank line.
     */
    public static String SHARE_MSG="Hey, If you want to improve your business with crypto currency download our apps to track your coin daily and earn unlimited coin!\n\n invite friends and earn both unlimited coins \n\n";
    public static String POLICY_URL="https://sampledeveloper.example/policy/";

    /**
     * Used as the Retrofit base URL; the trailing slash matters because Retrofit rejects a base
     * URL whose path does not end in '/' and resolves relative endpoint paths under it.
     */
    public static final String CHART_HISTORY = "http://www.coincap.io/history/";
    /**
     * Stays null until the first getClient call builds the client, which is then reused.
     */
    private static Retrofit retrofitClient = null;

    /**
     * The END_ constants below repeat this prefix in full rather than building on this field, so
     * changing this value does not change them.
     */
    public static final String MainApi="https://cryptoservice.example/android/api/appcode/app/";
    public static final String END_LOGIN="https://cryptoservice.example/android/api/appcode/app/login";
    public static final String END_APP_MASTER="https://cryptoservice.example/android/api/appcode/app/appMaster";
    public static final String END_BALANCE="https://cryptoservice.example/android/api/appcode/app/balance";
    public static final String END_USER_VISIT_OFFER="https://cryptoservice.example/android/api/appcode/app/userVisitOffer";
    public static final String END_PAYMENT_LIST="https://cryptoservice.example/android/api/appcode/app/allPayment";
    public static final String END_OFFERLIST="https://cryptoservice.example/android/api/appcode/app/offerList";
    public static final String END_WITHDRAW="https://cryptoservice.example/android/api/appcode/app/withdraw";
    public static final String END_REFER_CODE="https://cryptoservice.example/android/api/appcode/app/referCode";
    /**
     * Built once during class initialization. APP_CODE is declared earlier, so it already holds
     * "BTG" here; reassigning APP_CODE later does not update this URL.
     */
    public static final String END_CONTACT_US="https://cryptoservice.example/android/home/contact?id="+APP_CODE;
    public static String response="[{\"short\":\"AED\",\"long\":\"United Arab Emirates Dirham\"},{\"short\":\"AFN\",\"long\":\"Afghan Afghani\"},{\"short\":\"ALL\",\"long\":\"Albanian Lek\"},{\"short\":\"AMD\",\"long\":\"Armenian Dram\"},{\"short\":\"ANG\",\"long\":\"Netherlands Antillean Guilder\"},{\"short\":\"AOA\",\"long\":\"Angolan Kwanza\"},{\"short\":\"ARS\",\"long\":\"Argentine Peso\"},{\"short\":\"AUD\",\"long\":\"Australian Dollar\"},{\"short\":\"AWG\",\"long\":\"Aruban Florin\"},{\"short\":\"AZN\",\"long\":\"Azerbaijani Manat\"},{\"short\":\"BAM\",\"long\":\"Bosnia-Herzegovina Convertible Mark\"},{\"short\":\"BBD\",\"long\":\"Barbadian Dollar\"},{\"short\":\"BDT\",\"long\":\"Bangladeshi Taka\"},{\"short\":\"BGN\",\"long\":\"Bulgarian Lev\"},{\"short\":\"BHD\",\"long\":\"Bahraini Dinar\"},{\"short\":\"BIF\",\"long\":\"Burundian Franc\"},{\"short\":\"BMD\",\"long\":\"Bermudan Dollar\"},{\"short\":\"BND\",\"long\":\"Brunei Dollar\"},{\"short\":\"BOB\",\"long\":\"Bolivian Boliviano\"},{\"short\":\"BRL\",\"long\":\"Brazilian Real\"},{\"short\":\"BSD\",\"long\":\"Bahamian Dollar\"},{\"short\":\"BTC\",\"long\":\"Bitcoin\"},{\"short\":\"BTN\",\"long\":\"Bhutanese Ngultrum\"},{\"short\":\"BWP\",\"long\":\"Botswanan Pula\"},{\"short\":\"BYN\",\"long\":\"New Belarusian Ruble\"},{\"short\":\"BYR\",\"long\":\"Belarusian Ruble\"},{\"short\":\"BZD\",\"long\":\"Belize Dollar\"},{\"short\":\"CAD\",\"long\":\"Canadian Dollar\"},{\"short\":\"CDF\",\"long\":\"Congolese Franc\"},{\"short\":\"CHF\",\"long\":\"Swiss Franc\"},{\"short\":\"CLF\",\"long\":\"Chilean Unit of Account (UF)\"},{\"short\":\"CLP\",\"long\":\"Chilean Peso\"},{\"short\":\"CNY\",\"long\":\"Chinese Yuan\"},{\"short\":\"COP\",\"long\":\"Colombian Peso\"},{\"short\":\"CRC\",\"long\":\"Costa Rican Col\\u00f3n\"},{\"short\":\"CUC\",\"long\":\"Cuban Convertible Peso\"},{\"short\":\"CVE\",\"long\":\"Cape Verdean Escudo\"},{\"short\":\"CZK\",\"long\":\"Czech Republic Koruna\"},{\"short\":\"DJF\",\"long\":\"Djiboutian Franc\"},{\"short\":\"DKK\",\"long\":\"Danish Krone\"},{\"short\":\"DOP\",\"long\":\"Dominican Peso\"},{\"short\":\"DZD\",\"long\":\"Algerian Dinar\"},{\"short\":\"EGP\",\"long\":\"Egyptian Pound\"},{\"short\":\"ERN\",\"long\":\"Eritrean Nakfa\"},{\"short\":\"ETB\",\"long\":\"Ethiopian Birr\"},{\"short\":\"EUR\",\"long\":\"Euro\"},{\"short\":\"FJD\",\"long\":\"Fijian Dollar\"},{\"short\":\"FKP\",\"long\":\"Falkland Islands Pound\"},{\"short\":\"GBP\",\"long\":\"British Pound Sterling\"},{\"short\":\"GEL\",\"long\":\"Georgian Lari\"},{\"short\":\"GGP\",\"long\":\"Guernsey Pound\"},{\"short\":\"GHS\",\"long\":\"Ghanaian Cedi\"},{\"short\":\"GIP\",\"long\":\"Gibraltar Pound\"},{\"short\":\"GMD\",\"long\":\"Gambian Dalasi\"},{\"short\":\"GNF\",\"long\":\"Guinean Franc\"},{\"short\":\"GTQ\",\"long\":\"Guatemalan Quetzal\"},{\"short\":\"GYD\",\"long\":\"Guyanaese Dollar\"},{\"short\":\"HKD\",\"long\":\"Hong Kong Dollar\"},{\"short\":\"HNL\",\"long\":\"Honduran Lempira\"},{\"short\":\"HRK\",\"long\":\"Croatian Kuna\"},{\"short\":\"HTG\",\"long\":\"Haitian Gourde\"},{\"short\":\"HUF\",\"long\":\"Hungarian Forint\"},{\"short\":\"IDR\",\"long\":\"Indonesian Rupiah\"},{\"short\":\"ILS\",\"long\":\"Israeli New Sheqel\"},{\"short\":\"IMP\",\"long\":\"Manx pound\"},{\"short\":\"INR\",\"long\":\"Indian Rupee\"},{\"short\":\"IQD\",\"long\":\"Iraqi Dinar\"},{\"short\":\"ISK\",\"long\":\"Icelandic Kr\\u00f3na\"},{\"short\":\"JEP\",\"long\":\"Jersey Pound\"},{\"short\":\"JMD\",\"long\":\"Jamaican Dollar\"},{\"short\":\"JOD\",\"long\":\"Jordanian Dinar\"},{\"short\":\"JPY\",\"long\":\"Japanese Yen\"},{\"short\":\"KES\",\"long\":\"Kenyan Shilling\"},{\"short\":\"KGS\",\"long\":\"Kyrgystani Som\"},{\"short\":\"KHR\",\"long\":\"Cambodian Riel\"},{\"short\":\"KMF\",\"long\":\"Comorian Franc\"},{\"short\":\"KRW\",\"long\":\"South Korean Won\"},{\"short\":\"KWD\",\"long\":\"Kuwaiti Dinar\"},{\"short\":\"KYD\",\"long\":\"Cayman Islands Dollar\"},{\"short\":\"KZT\",\"long\":\"Kazakhstani Tenge\"},{\"short\":\"LAK\",\"long\":\"Laotian Kip\"},{\"short\":\"LBP\",\"long\":\"Lebanese Pound\"},{\"short\":\"LKR\",\"long\":\"Sri Lankan Rupee\"},{\"short\":\"LRD\",\"long\":\"Liberian Dollar\"},{\"short\":\"LSL\",\"long\":\"Lesotho Loti\"},{\"short\":\"LTL\",\"long\":\"Lithuanian Litas\"},{\"short\":\"LVL\",\"long\":\"Latvian Lats\"},{\"short\":\"LYD\",\"long\":\"Libyan Dinar\"},{\"short\":\"MAD\",\"long\":\"Moroccan Dirham\"},{\"short\":\"MDL\",\"long\":\"Moldovan Leu\"},{\"short\":\"MGA\",\"long\":\"Malagasy Ariary\"},{\"short\":\"MKD\",\"long\":\"Macedonian Denar\"},{\"short\":\"MMK\",\"long\":\"Myanma Kyat\"},{\"short\":\"MNT\",\"long\":\"Mongolian Tugrik\"},{\"short\":\"MOP\",\"long\":\"Macanese Pataca\"},{\"short\":\"MRO\",\"long\":\"Mauritanian Ouguiya\"},{\"short\":\"MUR\",\"long\":\"Mauritian Rupee\"},{\"short\":\"MVR\",\"long\":\"Maldivian Rufiyaa\"},{\"short\":\"MWK\",\"long\":\"Malawian Kwacha\"},{\"short\":\"MXN\",\"long\":\"Mexican Peso\"},{\"short\":\"MYR\",\"long\":\"Malaysian Ringgit\"},{\"short\":\"MZN\",\"long\":\"Mozambican Metical\"},{\"short\":\"NAD\",\"long\":\"Namibian Dollar\"},{\"short\":\"NGN\",\"long\":\"Nigerian Naira\"},{\"short\":\"NIO\",\"long\":\"Nicaraguan C\\u00f3rdoba\"},{\"short\":\"NOK\",\"long\":\"Norwegian Krone\"},{\"short\":\"NPR\",\"long\":\"Nepalese Rupee\"},{\"short\":\"NZD\",\"long\":\"New Zealand Dollar\"},{\"short\":\"OMR\",\"long\":\"Omani Rial\"},{\"short\":\"PAB\",\"long\":\"Panamanian Balboa\"},{\"short\":\"PEN\",\"long\":\"Peruvian Nuevo Sol\"},{\"short\":\"PGK\",\"long\":\"Papua New Guinean Kina\"},{\"short\":\"PHP\",\"long\":\"Philippine Peso\"},{\"short\":\"PKR\",\"long\":\"Pakistani Rupee\"},{\"short\":\"PLN\",\"long\":\"Polish Zloty\"},{\"short\":\"PYG\",\"long\":\"Paraguayan Guarani\"},{\"short\":\"QAR\",\"long\":\"Qatari Rial\"},{\"short\":\"RON\",\"long\":\"Romanian Leu\"},{\"short\":\"RSD\",\"long\":\"Serbian Dinar\"},{\"short\":\"RUB\",\"long\":\"Russian Ruble\"},{\"short\":\"RWF\",\"long\":\"Rwandan Franc\"},{\"short\":\"SAR\",\"long\":\"Saudi Riyal\"},{\"short\":\"SBD\",\"long\":\"Solomon Islands Dollar\"},{\"short\":\"SCR\",\"long\":\"Seychellois Rupee\"},{\"short\":\"SEK\",\"long\":\"Swedish Krona\"},{\"short\":\"SGD\",\"long\":\"Singapore Dollar\"},{\"short\":\"SHP\",\"long\":\"Saint Helena Pound\"},{\"short\":\"SLL\",\"long\":\"Sierra Leonean Leone\"},{\"short\":\"SOS\",\"long\":\"Somali Shilling\"},{\"short\":\"SRD\",\"long\":\"Surinamese Dollar\"},{\"short\":\"STD\",\"long\":\"S\\u00e3o Tom\\u00e9 and Pr\\u00edncipe Dobra\"},{\"short\":\"SVC\",\"long\":\"Salvadoran Col\\u00f3n\"},{\"short\":\"SZL\",\"long\":\"Swazi Lilangeni\"},{\"short\":\"THB\",\"long\":\"Thai Baht\"},{\"short\":\"TJS\",\"long\":\"Tajikistani Somoni\"},{\"short\":\"TMT\",\"long\":\"Turkmenistani Manat\"},{\"short\":\"TND\",\"long\":\"Tunisian Dinar\"},{\"short\":\"TOP\",\"long\":\"Tongan Pa\\u02bbanga\"},{\"short\":\"TRY\",\"long\":\"Turkish Lira\"},{\"short\":\"TTD\",\"long\":\"Trinidad and Tobago Dollar\"},{\"short\":\"TWD\",\"long\":\"New Taiwan Dollar\"},{\"short\":\"TZS\",\"long\":\"Tanzanian Shilling\"},{\"short\":\"UAH\",\"long\":\"Ukrainian Hryvnia\"},{\"short\":\"UGX\",\"long\":\"Ugandan Shilling\"},{\"short\":\"USD\",\"long\":\"United States Dollar\"},{\"short\":\"UYU\",\"long\":\"Uruguayan Peso\"},{\"short\":\"UZS\",\"long\":\"Uzbekistan Som\"},{\"short\":\"VEF\",\"long\":\"Venezuelan Bol\\u00edvar Fuerte\"},{\"short\":\"VND\",\"long\":\"Vietnamese Dong\"},{\"short\":\"VUV\",\"long\":\"Vanuatu Vatu\"},{\"short\":\"WST\",\"long\":\"Samoan Tala\"},{\"short\":\"XAF\",\"long\":\"CFA Franc BEAC\"},{\"short\":\"XAG\",\"long\":\"Silver (troy ounce)\"},{\"short\":\"XAU\",\"long\":\"Gold (troy ounce)\"},{\"short\":\"XCD\",\"long\":\"East Caribbean Dollar\"},{\"short\":\"XDR\",\"long\":\"Special Drawing Rights\"},{\"short\":\"XOF\",\"long\":\"CFA Franc BCEAO\"},{\"short\":\"XPF\",\"long\":\"CFP Franc\"},{\"short\":\"YER\",\"long\":\"Yemeni Rial\"},{\"short\":\"ZAR\",\"long\":\"South African Rand\"},{\"short\":\"ZMK\",\"long\":\"Zambian Kwacha (pre-2013)\"},{\"short\":\"ZMW\",\"long\":\"Zambian Kwacha\"},{\"short\":\"ZWL\",\"long\":\"Zimbabwean Dollar\"}]";

    /**
     * The one server setting: the system property "btg.server" (for example
     * http://127.0.0.1:8085) sends every Retrofit and Volley request there, keeping its path and
     * query. Unset, each URL stays as written.
     */
    public static String route(String url) {
        // Defaults to the empty string, so an unset property takes the early return below.
        String server = System.getProperty("btg.server", "");
        if (server.equals("")) {
            return url;
        }
        return server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    public static Retrofit getClient() {
        if (retrofitClient == null) {
            // All three timeouts are 40 seconds, so a stalled connect, upload or response fails
            // after that time instead of waiting indefinitely.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(40, TimeUnit.SECONDS)
                    .writeTimeout(40, TimeUnit.SECONDS)
                    .readTimeout(40, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Rebuilds each request with its URL passed through route. This sends
                            // Retrofit traffic, including calls built on the base URL, to the
                            // override server when one is set, and leaves it unchanged otherwise.
                            return chain.proceed(request.newBuilder().url(route(request.url().toString())).build());
                        }
                    }).build();

            // Gson converts response bodies into the declared return types of the service
            // interfaces created from this client.
            retrofitClient = new Retrofit.Builder()
                    .baseUrl(CHART_HISTORY)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okClient)
                    .build();
        }
        // Every call after the first returns this same instance, so the timeouts and interceptor
        // are fixed when it is first built.
        return retrofitClient;
    }
}
