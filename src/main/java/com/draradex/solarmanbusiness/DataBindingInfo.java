/*
 * Empty class whose only content is the BindingBuildInfo annotation.
 */
package com.draradex.solarmanbusiness;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
