package transform;

import model.ConfigResult;
import rxutil.StreamTransformer;

/** Hands the collector's replies to the configuration steps on the main thread. */
public class ReplyTransformer<T extends ConfigResult> extends StreamTransformer<T> {
}
