/*
 * Empty abstract Fragment subclass for other fragments to extend.
 */
package com.priberio.btnotifier.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

}
