// Stand-in for SoLoader's ExternalSoMapping (com.facebook.soloader): how library names map to merged libraries.
package com.facebook.soloader;

public interface ExternalSoMapping {
}
