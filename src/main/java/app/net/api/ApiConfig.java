/*
 * Holds the server base addresses that the networking layer builds requests against.
 */
package app.net.api;

public class ApiConfig {
    public static String baseUrl = "https://admin.server.example/";
    public static String mirrorUrl = "https://admin.server.example/";

}
