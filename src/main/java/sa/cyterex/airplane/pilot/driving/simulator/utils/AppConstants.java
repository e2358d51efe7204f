/*
 * Shared mutable state read and written across screens; PlayAnimation sets both.
 */
package sa.cyterex.airplane.pilot.driving.simulator.utils;

public class AppConstants {

    public static Boolean IS_SHOWING = false;

    public static int AD_COUNT = 0;

}
