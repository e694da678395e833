/*
 * Reports the locale of the keyboard subtype currently selected on the device. It gets the input
 * method service from the Application, asks it for the current subtype, and prefers that subtype's
 * BCP 47 language tag. It returns null when there is no manager, no current subtype, or both the
 * tag and the locale string are empty.
 */
package unnamed;

import android.app.Application;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InputLocaleProvider implements IdentityProvider {
   @NotNull
   public final Application application;

   public InputLocaleProvider(@NotNull Application application) {
      this.application = application;
   }

   @Override
   @Nullable
   public Locale getLocale() {
      Object service = this.application.getSystemService("input_method");
      InputMethodManager manager = null;
      // The instanceof check also turns a null service into a null manager, which ends in a null
      // result.
      if (service instanceof InputMethodManager) {
         manager = (InputMethodManager)service;
      }

      InputMethodSubtype currentSubtype;
      if (manager == null) {
         currentSubtype = null;
      } else {
         currentSubtype = manager.getCurrentInputMethodSubtype();
      }

      InputMethodSubtype subtype = currentSubtype;
      if (currentSubtype == null) {
         return null;
      } else {
         String languageTag = currentSubtype.getLanguageTag();
         String tagText = (String)languageTag;
         boolean hasTag;
         if (tagText.length() > 0) {
            hasTag = true;
         } else {
            hasTag = false;
         }

         if (!hasTag) {
            languageTag = null;
         }

         String tag = languageTag;
         Locale parsed;
         if (tag == null) {
            parsed = null;
         } else {
            // Locale.forLanguageTag does not return null, so the fallback below runs only when the
            // language tag was empty.
            parsed = Locale.forLanguageTag(tag);
         }

         Locale locale = parsed;
         if (parsed == null) {
            // Fall back to the subtype's legacy locale string
            tag = subtype.getLocale();
            tagText = (String)tag;
            if (!(tagText.length() > 0)) {
               tag = null;
            }

            if (tag == null) {
               return null;
            }

            // Builds the Locale directly from the subtype's non-empty locale string.
            locale = new Locale(tag);
         }

         return locale;
      }
   }
}
