/*
 * Specializes the shared bottom main menu to ExpressionBottomMainMenuListViewModel without adding
 * any behaviour.
 */
package com.evrovan.expressionedit.impl.fragment;

import com.evrovan.expressionedit.impl.viewmodel.ExpressionBottomMainMenuListViewModel;
import com.evrovan.mediaedit.fragment.BottomMainMenu;

public class ExpressionBottomMainMenu extends BottomMainMenu<ExpressionBottomMainMenuListViewModel> {
}
