package mivirio;

/** The connection settings that StartUp commits on Ok. */
public class MiviRio {
    public static String ihost;
    public static String iport;
    public static boolean ihttps;
}
