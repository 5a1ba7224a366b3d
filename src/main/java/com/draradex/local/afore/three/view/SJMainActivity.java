/*
 * Hosts up to two tabbed pages in one content container, a real-time page and a parameters page,
 * and picks which ones exist from the page type in the launching intent. onCreate reads the
 * device, password and page type extras, binds the header and tab views, removes fragments the
 * system restored into the content container, then builds fresh fragments that share the same
 * device and password arguments. A tab click calls switchTab, which recolors both tabs, hides the
 * fragment at currentIndex, shows the one at the new index (adding it on first use) and then
 * records that index. Tab indices are positions in the fragments list, and getFragment falls back
 * to position 0 when an index is past the end.
 */
package com.draradex.local.afore.three.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.local.afore.three.R;
import com.draradex.local.afore.three.view.params.ParamsFragment;
import com.draradex.local.afore.three.view.real.RealTimeFragment;

import java.util.ArrayList;

/**
 * Description：主页面, 用来管理量测页面和参数页面
 */
public class SJMainActivity extends AbstractActivity {

	/**
	 * Chosen by the password screen from which item lists load; if the extra is missing, pageType
	 * is null, neither fragment is created, the tab bar stays hidden and showFragment returns
	 * early.
	 */
	public enum PageType {
		ONLY_REAL, ONLY_PARAM, BOTH
	}

	private LinearLayout functionLayout;

	private TextView realTimeTab;
	private TextView paramsTab;

	private String device;
	private String password;
	private PageType pageType;

	private AbstractFragment<SJMainActivity> realTimeFragment = null;
	private AbstractFragment<SJMainActivity> paramsFragment = null;

	/**
	 * Holds the created fragments in tab order, real-time first; getFragment indexes into this
	 * list.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();

	/**
	 * 当前页面
	 */
	private int currentIndex = -1;

	private void initWidget() {
		findViewById(R.id.ivBack).setOnClickListener(tabClickListener);
		((TextView) findViewById(R.id.tvParentTitle)).setText(R.string.local_logger);

		((TextView) findViewById(R.id.tvChildTitle)).setText(device);

		realTimeTab = findViewById(R.id.tvRealTime);
		realTimeTab.setOnClickListener(tabClickListener);

		paramsTab = findViewById(R.id.tvParams);
		paramsTab.setOnClickListener(tabClickListener);

		functionLayout = findViewById(R.id.layoutFunction);
		// No fragment exists yet at this point, so this call hides the tab bar and both tabs;
		// initFragments calls it again once the fragments are set.
		updateVisibility();
	}

	private void loadIntentExtras() {
		device = getIntent().getStringExtra("device");
		password = getIntent().getStringExtra("password");
		pageType = (PageType) getIntent().getSerializableExtra("pageType");
	}

	/**
	 * 确认展示的Fragment
	 */
	private void initFragments() {
		// With ONLY_PARAM the list holds only the parameters fragment, so index 1 styles the
		// parameters tab while getFragment(1) falls back to position 0, which is that fragment.
		int firstIndex = 0;

		if (PageType.ONLY_REAL == pageType) {
			realTimeFragment = new RealTimeFragment();
		} else if (PageType.ONLY_PARAM == pageType) {
			paramsFragment = new ParamsFragment();
			firstIndex = 1;
		} else if (PageType.BOTH == pageType) {
			realTimeFragment = new RealTimeFragment();
			paramsFragment = new ParamsFragment();
		}

		// The same Bundle instance is set as the arguments of both fragments.
		Bundle bundle = new Bundle();
		bundle.putString("device", device);
		bundle.putString("password", password);

		if (null != realTimeFragment) {
			realTimeFragment.setArguments(bundle);
			fragments.add(realTimeFragment);
		}
		if (null != paramsFragment) {
			paramsFragment.setArguments(bundle);
			fragments.add(paramsFragment);
		}

		updateVisibility();
		// currentIndex is still -1 here, so this first call always passes the equality check and
		// shows the first page.
		switchTab(firstIndex);
	}

	private void switchTab(int index) {
		// Clicking the tab that is already selected does nothing, so no transaction hides and
		// re-shows the same fragment.
		if (currentIndex == index) {
			return;
		}

		// 初始化状态复位
		realTimeTab.setTextColor(getResources().getColor(R.color.local_hintColor));
		realTimeTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.local_ic_realtime_disable), null, null);
		paramsTab.setTextColor(getResources().getColor(R.color.local_hintColor));
		paramsTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.local_ic_parameters_disable), null, null);

		// Only the selected tab gets the theme color and the enabled icon; an index other than 0
		// or 1 leaves both tabs looking disabled.
		switch (index) {
			case 0:
				realTimeTab.setTextColor(getResources().getColor(R.color.local_theme));
				realTimeTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.local_ic_realtime_enable), null, null);
				break;
			case 1:
				paramsTab.setTextColor(getResources().getColor(R.color.local_theme));
				paramsTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.local_ic_parameters_enable), null, null);
				break;
			default:
				break;
		}

		showFragment(index);
		// Set only after showFragment, because showFragment reads the old currentIndex to find the
		// fragment to hide.
		currentIndex = index;
	}

	private void updateVisibility() {
		// Everything starts hidden and only the parts whose fragment exists are revealed, so the
		// tab bar stays hidden when there are no fragments.
		functionLayout.setVisibility(View.GONE);
		realTimeTab.setVisibility(View.GONE);
		paramsTab.setVisibility(View.GONE);

		if (null != realTimeFragment) {
			functionLayout.setVisibility(View.VISIBLE);
			realTimeTab.setVisibility(View.VISIBLE);
		}
		if (null != paramsFragment) {
			functionLayout.setVisibility(View.VISIBLE);
			paramsTab.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.local_sj_main_activity);

		loadIntentExtras();
		initWidget();
		// On recreation the fragment manager restores fragments into layoutContent; they are
		// removed because initFragments always creates and adds new ones, so only the new
		// fragments stay in the container.
		if (null != savedInstanceState) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			for (Fragment restored : getSupportFragmentManager().getFragments()) {
				if (restored.getId() == R.id.layoutContent) {
					ft.remove(restored);
				}
			}
			ft.commit();
		}
		initFragments();
	}

	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			if (v.getId() == R.id.ivBack) {
				finish();
			} else if (viewId == R.id.tvRealTime) {
				switchTab(0);
			} else if (viewId == R.id.tvParams) {
				switchTab(1);
			}
		}
	};

	/**
	 * Returns null for an empty list or a negative index, so the initial -1 hides nothing; an
	 * index past the end falls back to position 0.
	 */
	protected final Fragment getFragment(int index) {
		if (null == fragments || fragments.isEmpty()) {
			return null;
		}
		if (index < 0) {
			return null;
		}
		if (fragments.size() > index) {
			return fragments.get(index);
		}
		return fragments.get(0);
	}

	protected final void showFragment(int index) {
		if (null == fragments || fragments.isEmpty()) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// The hide and the show go into one transaction and are committed together.
		Fragment oldFragment = getFragment(currentIndex);
		if (oldFragment != null) {
			ft.hide(oldFragment);
		}

		Fragment newFragment = getFragment(index);
		if (newFragment != null) {
			// A fragment is added only the first time it is shown; later switches just hide and
			// show it, so it keeps its view.
			if (!newFragment.isAdded()) {
				ft.add(R.id.layoutContent, newFragment);
			}
			ft.show(newFragment);
		}

		ft.commit();
	}
}
