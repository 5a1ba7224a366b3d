/*
 * Shows the forecast weather and temperature, and the forecast time converted from the bean's
 * value to "yyyy/MM/dd HH:mm" in the given time zone.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanpro.okhttp.retBean.WeatherForecastRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import java.util.TimeZone;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * The weather at the plant, and when it was forecast, in the time of the plant.
 */
public class PlantDetailWeatherView extends AbsCardLayout {

    public PlantDetailWeatherView(Context context) {
        super(context, R.string.solarmanpro_card_weather);
    }

    public void update(WeatherForecastRetBean bean, TimeZone timeZone) {
        // The zone decides the clock time shown, so the same forecast reads differently for plants
        // in different zones. A null bean shows "--".
        show(bean == null ? "--" : getResources().getString(R.string.solarmanpro_card_weather_content, bean.getWeather(), bean.getTemperature(),
                DateTimeUtil.parseSecond2DateStrWithUTCStr(bean.getTime(), "yyyy/MM/dd HH:mm", timeZone)));
    }
}
