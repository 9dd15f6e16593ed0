/*
 * Sets a field by reflection, trying the runtime class first and then each superclass, so the
 * lowest declaration of the name wins. A name declared nowhere returns with nothing set or logged,
 * and the target must be non-null.
 */
package com.fentenix.openid.utils;

import java.lang.reflect.Field;

public class BeanUtils {
	/**
	 * 通过反射设置私有字段，沿父类向上查找；失败时只记日志，不抛异常
	 */
	public static void setFieldValue(Object target, String field, Object value) {
		for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				f.set(target, value);
				return;
			} catch (NoSuchFieldException e) {
				// 继续查找父类
			} catch (Exception e) {
				LogUtil.e("setFieldValue " + field + ": " + e);
				return;
			}
		}
	}
}
