/*
 * Exposes three Kotlin character helpers (radix check, digit value and title-casing) as static
 * methods that forward directly to the CharsKt__CharKt and CharsKt__CharJVMKt classes.
 */
package kotlin.text;

import ga.k_2;

import kotlin.ExperimentalStdlibApi;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;

public final class CharsKt extends CharsKt__CharKt {
   /**
    * The private constructor blocks instantiation, so the static methods are the only way in.
    */
   private CharsKt() {
   }

   @PublishedApi
   public static int checkRadix(int radix) {
      return CharsKt__CharJVMKt.checkRadix(radix);
   }

   @SinceKotlin(
      version = "1.5"
   )
   @WasExperimental(
      markerClass = {ExperimentalStdlibApi.class}
   )
   public static int digitToInt(char $this$digitToInt) {
      return CharsKt__CharKt.digitToInt($this$digitToInt);
   }

   @k_2
   @SinceKotlin(
      version = "1.5"
   )
   public static String titlecase(char $this$titlecase) {
      return CharsKt__CharKt.titlecase($this$titlecase);
   }
}
