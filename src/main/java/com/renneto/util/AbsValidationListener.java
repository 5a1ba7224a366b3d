/*
 * Gives Saripaar validation listeners a default onValidationFailed that shows one error message
 * through MessageUtil, and leaves onValidationSucceeded to subclasses.
 */
package com.renneto.util;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.renneto.MainApplication;

import message.MessageUtil;

import java.util.List;

public abstract class AbsValidationListener implements Validator.ValidationListener{


    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        StringBuilder buidler = new StringBuilder();
        // A null or empty list shows nothing. With several errors, only the first one's collated
        // message, built with the application context, is shown.
        if (errors != null && !errors.isEmpty()) {
            buidler.append(errors.get(0).getCollatedErrorMessage(MainApplication.getAppContext()));
            MessageUtil.show(MainApplication.getAppContext(), buidler.toString());
        }
    }


}
