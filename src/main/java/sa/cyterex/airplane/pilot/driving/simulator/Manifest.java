/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package sa.cyterex.airplane.pilot.driving.simulator;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="sa.cyterex.airplane.pilot.driving.simulator.permission.C2D_MESSAGE";
  }
}
