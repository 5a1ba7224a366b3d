// Stand-in for react-native-share's ShareApplication (npm, native part): names the app's file provider.
package cl.json;

public interface ShareApplication {
    String getFileProviderAuthority();
}
