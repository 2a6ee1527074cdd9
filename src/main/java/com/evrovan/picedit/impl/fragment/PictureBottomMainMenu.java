/*
 * Ties the shared bottom main menu to PictureMainMenuListViewModel; newInstance creates it with no
 * arguments.
 */
package com.evrovan.picedit.impl.fragment;

import com.evrovan.mediaedit.fragment.BottomMainMenu;
import com.evrovan.picedit.impl.viewmodel.PictureMainMenuListViewModel;

public class PictureBottomMainMenu extends BottomMainMenu<PictureMainMenuListViewModel> {

    public static PictureBottomMainMenu newInstance() {
        return new PictureBottomMainMenu();
    }
}
