/*
 * Holds an immutable snapshot of a view's details: names, id, texts, screen and activity,
 * position, URL metadata and extras grouped by class. withMetadata builds a copy with url, path
 * and extras replaced and everything else kept. The static helper reads a named field by
 * reflection. It looks first on View and otherwise on the view's listener-info object.
 */
package app.bundle;

import android.view.View;

import app.view.ViewRef;

import java.lang.reflect.Field;
import java.util.Map;

public final class ViewInfo {
    public final ViewRef viewRef;
    public final String viewName;
    public final int viewId;
    public final String contentDescription;
    public final String hint;
    public final String title;
    public final String resourceName;
    public final String accessibilityLabel;
    public final Long timestamp;
    public final String screenName;
    public final String activityName;
    public final Integer position;
    public final String text;
    public final String url;
    public final String path;
    public final String action;
    public final String category;
    public final Map<Class, Map<String, Object>> extras;

    /**
     * Returns null when target is null. It also returns null when the field is not on View and the
     * view's mListenerInfo is still null. getDeclaredField finds only fields declared directly on
     * the class searched, not inherited ones. For example, a name absent from View is looked up
     * only on View$ListenerInfo.
     */
    public static Object readViewField(Object target, String fieldName) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        if (target == null) {
            return null;
        } else {
            Field field = null;

            try {
                // A NoSuchFieldException here is swallowed, so field stays null and the
                // listener-info lookup runs.
                field = View.class.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // not declared on View itself; look it up on the listener info holder below
            }

            if (field == null) {
                // This lookup is not caught: a View without mListenerInfo makes the method throw
                // NoSuchFieldException.
                Field listenerInfoField = View.class.getDeclaredField("mListenerInfo");
                listenerInfoField.setAccessible(true);
                // Reassigning target means the later read takes the field from the listener-info
                // object, not from the view.
                target = listenerInfoField.get(target);
                if (target != null) {
                    // Throws ClassNotFoundException if the nested class is absent, and
                    // NoSuchFieldException if it lacks fieldName.
                    Class listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
                    field = listenerInfoClass.getDeclaredField(fieldName);
                }
            }

            Object value = null;
            if (target != null && field != null) {
                // setAccessible is needed because these fields may be private; get throws
                // IllegalAccessException if access is still refused.
                field.setAccessible(true);
                value = field.get(target);
            }

            return value;
        }
    }

    /**
     * Arguments must follow the constructor's order, in which extras comes before category and
     * action, and viewRef comes last.
     */
    public final ViewInfo withMetadata(String url, String path, Map<Class, Map<String, Object>> extras) {
        return new ViewInfo(this.viewName, this.viewId, this.contentDescription, this.hint, this.title, this.resourceName, this.accessibilityLabel, this.timestamp, this.screenName, this.activityName, this.position, this.text, url, path, extras, this.category, this.action, this.viewRef);
    }

    /**
     * Each argument is stored by reference as given; the extras map is kept, not copied.
     */
    public ViewInfo(String viewName, int viewId, String contentDescription, String hint, String title, String resourceName, String accessibilityLabel, Long timestamp, String screenName, String activityName, Integer position, String text, String url, String path, Map<Class, Map<String, Object>> extras, String category, String action, ViewRef viewRef) {
        this.viewName = viewName;
        this.viewId = viewId;
        this.contentDescription = contentDescription;
        this.hint = hint;
        this.title = title;
        this.resourceName = resourceName;
        this.accessibilityLabel = accessibilityLabel;
        this.timestamp = timestamp;
        this.screenName = screenName;
        this.activityName = activityName;
        this.position = position;
        this.text = text;
        this.url = url;
        this.path = path;
        this.extras = extras;
        this.category = category;
        this.action = action;
        this.viewRef = viewRef;
    }
}
