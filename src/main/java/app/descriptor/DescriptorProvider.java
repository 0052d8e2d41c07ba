/*
 * Contract for looking up Kotlin reflection class descriptors by package FqName, by name within a
 * package, or by a full ClassId; implementations decide where the descriptors come from.
 */
package app.descriptor;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface DescriptorProvider {

    /**
     * 根据包名和名称进行判断
     */
    boolean hasMember(FqName packName, Name name);

    /**
     * 根据包名获取对应的描述符集合
     */
    Collection<ClassDescriptor> getFunctions(FqName packName);

    /**
     * 根据ID获取对应的描述符
     */
    ClassDescriptor getClass(ClassId classId);
}
