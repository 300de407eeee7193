/*
 * Stand-in for the weather server that the weather screen (CurrentWeatherFragment) reads. The real
 * server is outside code that cannot be had. This one runs on this machine and answers
 * GET /weather?lat=..&lon=.. with JSON worked out from the request: the sun times by the sunrise
 * equation for that place and day, and a simple made-up climate (temperature by latitude, season
 * and hour of the day; clouds, rain, wind and dust by place and day). The app finds it through its
 * setting WEATHER_SERVER_URL (default: the string resource weather_server_url).
 * Run it by hand with: java -cp target/classes standin.weather.WeatherServer [port]
 */
package standin.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves GET /weather on the loopback address and answers with JSON built by hand, where every
 * value is a fixed function of the request's lat, lon and the current clock, so two requests in
 * the same instant get the same answer. start() routes the context to handle(), which decodes the
 * raw query and requires lat within ±90 and lon within ±180; a missing, non-numeric or
 * out-of-range value gives status 400 with an error object instead. answer() writes a current
 * block, yesterday's day, 24 hourly entries starting at the next whole UTC hour and 7 daily
 * entries, each of those days being the local solar day from an offset of lon/15 hours. temp() and
 * cloud() feed all of these, code() maps them to clear, clouds, snow or rain, and sunTimes() gives
 * null sunrise and sunset in polar day or night. Decimal values are written with one decimal in
 * Locale.US, so the separator is always a dot.
 */
public final class WeatherServer {

    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    private final HttpServer server;

    private WeatherServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static WeatherServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        WeatherServer weather = new WeatherServer(http);
        http.createContext("/weather", weather::handle);
        http.start();
        return weather;
    }

    public String getBaseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WeatherServer weather = start(args.length > 0 ? Integer.parseInt(args[0]) : 8790);
        System.out.println("weather stand-in at " + weather.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parse(query);
        int status = 200;
        String body;
        try {
            double lat = Double.parseDouble(params.get("lat"));
            double lon = Double.parseDouble(params.get("lon"));
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                throw new NumberFormatException("out of range");
            }
            body = answer(lat, lon, System.currentTimeMillis());
        } catch (NullPointerException | NumberFormatException e) {
            status = 400;
            body = "{\"error\":\"lat and lon are required numbers\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static String answer(double lat, double lon, long now) {
        long hourStart = now - now % HOUR;
        StringBuilder json = new StringBuilder("{");
        json.append("\"lat\":").append(num(lat)).append(",\"lon\":").append(num(lon));
        json.append(",\"time\":").append(now / 1000);

        double temp = temp(lat, lon, now);
        double cloud = cloud(lat, lon, now);
        double wind = 1 + 7 * Math.abs(Math.sin(lon * 0.3 + dayNumber(now) * 0.7));
        double humidity = 40 + 50 * cloud;
        double feelsLike = temp < 10 ? temp - 0.7 * wind : temp > 26 ? temp + (humidity - 50) * 0.1 : temp;
        double pm10 = 15 + 90 * (1 - cloud) * Math.abs(Math.sin(lat + lon + dayNumber(now)));
        long[] sun = sunTimes(lat, lon, now);

        json.append(",\"current\":{");
        json.append("\"temp\":").append(num(temp));
        json.append(",\"feels_like\":").append(num(feelsLike));
        json.append(",\"code\":\"").append(code(temp, cloud)).append('"');
        json.append(",\"humidity\":").append(Math.round(humidity));
        json.append(",\"pressure\":").append(Math.round(1022 - 20 * cloud));
        json.append(",\"pop\":").append(Math.round(cloud * 100));
        json.append(",\"precipitation\":").append(num(cloud > 0.65 ? (cloud - 0.65) * 20 : 0));
        json.append(",\"wind_speed\":").append(num(wind));
        json.append(",\"wind_deg\":").append(Math.floorMod(Math.round(lat * 37 + lon * 11 + dayNumber(now) * 29), 360));
        json.append(",\"pm10\":").append(Math.round(pm10));
        json.append(",\"pm25\":").append(Math.round(pm10 * 0.55));
        json.append(",\"sunrise\":").append(sun == null ? "null" : String.valueOf(sun[0] / 1000));
        json.append(",\"sunset\":").append(sun == null ? "null" : String.valueOf(sun[1] / 1000));
        json.append('}');

        json.append(",\"yesterday\":");
        day(json, lat, lon, now - DAY);
        json.append(",\"yesterday_temp\":").append(num(temp(lat, lon, now - DAY)));

        json.append(",\"hourly\":[");
        for (int i = 1; i <= 24; i++) {
            long t = hourStart + i * HOUR;
            double ht = temp(lat, lon, t);
            json.append(i > 1 ? "," : "").append("{\"time\":").append(t / 1000)
                    .append(",\"temp\":").append(num(ht))
                    .append(",\"code\":\"").append(code(ht, cloud(lat, lon, t))).append("\"}");
        }
        json.append("],\"daily\":[");
        for (int i = 0; i < 7; i++) {
            json.append(i > 0 ? "," : "");
            day(json, lat, lon, now + i * DAY);
        }
        json.append("]}");
        return json.toString();
    }

    /** One day at the place: the local solar day that holds the instant t. */
    private static void day(StringBuilder json, double lat, double lon, long t) {
        long offset = Math.round(lon / 15 * HOUR);
        long localMidnight = t + offset - Math.floorMod(t + offset, DAY) - offset;
        double min = temp(lat, lon, localMidnight + 5 * HOUR);
        double max = temp(lat, lon, localMidnight + 15 * HOUR);
        double noonCloud = cloud(lat, lon, localMidnight + 12 * HOUR);
        json.append("{\"time\":").append(localMidnight / 1000)
                .append(",\"min\":").append(num(Math.min(min, max)))
                .append(",\"max\":").append(num(Math.max(min, max)))
                .append(",\"code\":\"").append(code(max, noonCloud)).append("\"}");
    }

    private static double dayNumber(long t) {
        return Math.floor(t / (double) DAY);
    }

    private static double temp(double lat, double lon, long t) {
        double abs = Math.abs(lat);
        double dayOfYear = (t / (double) DAY) % 365.25;
        double season = Math.cos(2 * Math.PI * (dayOfYear - 196) / 365.25) * Math.signum(lat);
        double localHour = ((t % DAY) / (double) HOUR + lon / 15 + 48) % 24;
        double daily = 5 * Math.cos(2 * Math.PI * (localHour - 15) / 24);
        double weatherOfDay = 2 * Math.sin(lat * 0.7 + lon * 1.3 + dayNumber(t) * 0.9);
        return 29 - 0.4 * abs + 0.3 * abs * season + daily + weatherOfDay;
    }

    /** 0 (clear sky) to 1 (overcast and raining). */
    private static double cloud(double lat, double lon, long t) {
        double hours = t / (double) HOUR;
        double c = (Math.sin(lat * 1.7 + lon * 0.9 + dayNumber(t) * 1.3) + 1) / 2 + 0.15 * Math.sin(hours * 0.5 + lon);
        return Math.max(0, Math.min(1, c));
    }

    private static String code(double temp, double cloud) {
        if (cloud < 0.35) {
            return "clear";
        }
        if (cloud < 0.65) {
            return "clouds";
        }
        return temp < 1 ? "snow" : "rain";
    }

    /** Sunrise and sunset (epoch millis) of the UTC day of t, or null in polar day or night. */
    static long[] sunTimes(double lat, double lon, long t) {
        double julian = t / (double) DAY + 2440587.5;
        double n = Math.ceil(julian - 2451545.0 + 0.0008);
        double meanSolar = n - lon / 360;
        double m = Math.toRadians((357.5291 + 0.98560028 * meanSolar) % 360);
        double center = 1.9148 * Math.sin(m) + 0.02 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m);
        double lambda = Math.toRadians((Math.toDegrees(m) + center + 180 + 102.9372) % 360);
        double transit = 2451545.0 + meanSolar + 0.0053 * Math.sin(m) - 0.0069 * Math.sin(2 * lambda);
        double sinDecl = Math.sin(lambda) * Math.sin(Math.toRadians(23.44));
        double cosDecl = Math.cos(Math.asin(sinDecl));
        double phi = Math.toRadians(lat);
        double cosHour = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * sinDecl) / (Math.cos(phi) * cosDecl);
        if (cosHour < -1 || cosHour > 1) {
            return null;
        }
        double hourAngle = Math.toDegrees(Math.acos(cosHour));
        long rise = Math.round((transit - hourAngle / 360 - 2440587.5) * DAY);
        long set = Math.round((transit + hourAngle / 360 - 2440587.5) * DAY);
        return new long[] {rise, set};
    }

    private static String num(double value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
