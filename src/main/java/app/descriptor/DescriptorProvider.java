package app.descriptor;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.d_2;
import kotlin.reflect.jvm.internal.impl.name.b_2;
import kotlin.reflect.jvm.internal.impl.name.c_2;
import kotlin.reflect.jvm.internal.impl.name.f_2;

/**
 * Lookups keyed by package name or class id; each method is a separate query with no required call
 * order.
 */
public interface DescriptorProvider {

    /**
     * 根据包名和名称进行判断
     */
    boolean hasMember(c_2 packName, f_2 name);

    /**
     * 根据包名获取对应的描述符集合
     */
    Collection<d_2> getFunctions(c_2 packName);

    /**
     * 根据ID获取对应的描述符
     */
    d_2 getClass(b_2 classId);
}
