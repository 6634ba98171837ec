package com.facebook.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.facebook.AuthorizationActivity;
import com.facebook.RequestBatchService;

public class Widget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			Intent intent = new Intent(context, AuthorizationActivity.class);
			// Request code 0 and flags 0 give every widget the same PendingIntent, because the
			// intents are equal. The system reuses it, and every widget opens AuthorizationActivity.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,intent, 0);
			RemoteViews views = new RemoteViews(context.getPackageName(), RequestBatchService.getResourceId(context, "layout_widget", "layout"));
			views.setOnClickPendingIntent(RequestBatchService.getResourceId(context, "widget_button", "id"), pendingIntent);
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
}
