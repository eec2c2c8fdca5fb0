/*
 * Plugs into Glide's generated-module hook without registering any module itself. Manifest
 * scanning is off, no module class is excluded, and only the request manager factory is
 * customised.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.ui.GlideRequestManager;

/**
 * The class Glide's annotation processor generates for an app's AppGlideModule; Glide looks it up
 * by this name. Its factory makes Glide.with hand out the app's GlideRequestManager, which
 * GlideHelper casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // false: Glide does not look for modules declared in the manifest.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Constructor reference: every request manager Glide builds is a GlideRequestManager
        // created from the factory's arguments.
        return GlideRequestManager::new;
    }
}
