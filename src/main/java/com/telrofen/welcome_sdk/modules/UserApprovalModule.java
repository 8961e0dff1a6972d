package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class UserApprovalModule extends BaseModule {
    private boolean requiresApproval;
    private boolean manualReview;
    private boolean autoApprove;

    public UserApprovalModule() {
        super(Modules.USER_APPROVAL);
    }

    public UserApprovalModule(final boolean requiresApproval,
                              final boolean manualReview,
                              final boolean autoApprove) {
        super(Modules.USER_APPROVAL);
        this.requiresApproval = requiresApproval;
        this.manualReview = manualReview;
        this.autoApprove = autoApprove;
    }

    /* getters */
    public final boolean getRequiresApproval() {
        return requiresApproval;
    }

    public final boolean getManualReview() {
        return manualReview;
    }

    public final boolean getAutoApprove() {
        return autoApprove;
    }

    @Override
    public void verifyConfiguration(final List<Modules> modulesList) throws ModuleConfigurationException {
        final boolean QROnly = modulesList.contains(Modules.QR_SCAN) && modulesList.contains(Modules.ID);

         /* verify order - Approval should be after selfie
              and the modules that we want to display the results for them */

        verifyIfAfter(modulesList, Modules.SELFIE);

        /* if we have both qr and id modules, then face match or ine validation must come first
            (ine validation in case of manual review) */
        if (QROnly) {
            if (!manualReview) {
                verifyIfAfterEither(modulesList, Modules.FACE_MATCH, Modules.INE_VALIDATION);
            } else {
                verifyIfAfter(modulesList, Modules.INE_VALIDATION);
            }

        } else if (modulesList.contains(Modules.ID)) {
            if (!manualReview){
                verifyIfAfter(modulesList, Modules.FACE_MATCH);
            }

        } else if (modulesList.contains(Modules.QR_SCAN)) {
            verifyIfAfter(modulesList, Modules.INE_VALIDATION);

        } else {
            /* verify has one of validations modules and it is after */
            verifyIfAfterEither(modulesList, Modules.ID, Modules.QR_SCAN);
        }


        /* verify manual review flow */
        if (manualReview){
            verifyNotTogether(modulesList, Modules.FACE_MATCH);
        }
    }
}
