/*
 * Prints a fixed version string to standard output when run.
 */
package air.com.jaltemex.android.myhomegp;

public class GetVersionCode {
  public static void main(String[] args) {
    System.out.println("0.0.22");
  }
}
