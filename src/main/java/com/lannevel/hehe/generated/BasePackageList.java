/*
 * Builds a fresh list of seven Expo unimodule package instances on each call; Arrays.asList makes
 * it fixed-size, so adding or removing throws.
 */
package com.lannevel.hehe.generated;

import expo.modules.constants.ConstantsPackage;
import expo.modules.filesystem.FileSystemPackage;
import expo.modules.imagemanipulator.ImageManipulatorPackage;
import expo.modules.lineargradient.LinearGradientPackage;
import expo.modules.permissions.PermissionsPackage;
import expo.modules.securestore.SecureStorePackage;
import expo.modules.webbrowser.WebBrowserPackage;

import org.unimodules.core.interfaces.Package;

import java.util.Arrays;
import java.util.List;

public class BasePackageList {
    public List<Package> getPackageList() {
        // The explicit <Package> type argument types the list by the interface, not by a type
        // inferred from the mixed concrete classes.
        return Arrays.<Package>asList(
                new ConstantsPackage(),
                new FileSystemPackage(),
                new ImageManipulatorPackage(),
                new LinearGradientPackage(),
                new PermissionsPackage(),
                new SecureStorePackage(),
                new WebBrowserPackage()
        );
    }
}
