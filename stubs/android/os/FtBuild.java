/*
 * Stand-in for the phone system's FtBuild (present only on the maker's phones), which RpcConverter
 * asks for the OS name by reflection. The name comes from the setting stub.ftbuild.osname; unset, it
 * is the stock "android", so the channel takes the path of an ordinary phone.
 */
package android.os;

public class FtBuild {

    public static String getOsName() {
        return System.getProperty("stub.ftbuild.osname", "android");
    }
}
