/*
 * Groups helpers that do not depend on one another in one object, which also fills two interface
 * roles: as a JsonValueReader it turns one JSON shape record into ShapeData, and as an
 * ObjectConstructor it yields fresh TreeSets. The other helpers work on Kotlin reflection
 * descriptors, collecting package fragments, finding an annotation constructor parameter by name
 * and building override sets, or on coroutines, resuming a continuation with a dispatched task's
 * outcome. None of the methods reads shared state. fragmentsOf and hasNoFragments build on
 * collectFragments, and both override wrappers call resolveOverrides. The suppressed visibility
 * errors let the file call internal declarations of the imported libraries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.shape

import android.graphics.PointF
import android.util.JsonReader
import android.util.JsonToken

import com.google.gson.internal.ObjectConstructor

import parser.JsonPointParser
import parser.JsonValueReader

import java.util.AbstractCollection
import java.util.TreeSet

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.FakeOverrideCollector
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter

import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

import app.lottie.PointMath
import model.CurveVertex
import shapes.ShapeData

object ShapeDataAdapter : ObjectConstructor<Any>, JsonValueReader<ShapeData?> {
  @JvmField
  var sharedList: ArrayList<Any?>? = null

  @JvmField
  val CLOSED = Symbol("CLOSED")

  @JvmStatic
  fun PackageFragmentProvider.collectFragments(
    fqName: FqName,
    fragments: ArrayList<PackageFragmentDescriptor>
  ) {
    // Optimized providers append straight into the caller's list, and the others return a
    // collection that is copied in; in both cases fragments keeps what it already held.
    if (this is PackageFragmentProviderOptimized) {
      collectPackageFragments(fqName, fragments)
    } else {
      fragments.addAll(getPackageFragments(fqName))
    }
  }

  @JvmStatic
  fun getAnnotationParameterByName(name: Name, annotationClass: ClassDescriptor): ValueParameterDescriptor? {
    val constructors = annotationClass.constructors
    // An annotation class with zero or several constructors gives null; with exactly one, the
    // result is the first parameter whose name equals name, or null when none matches.
    if (constructors.size != 1) {
      return null
    }
    for (parameter in constructors.iterator().next().valueParameters) {
      if (parameter.name == name) {
        return parameter
      }
    }
    return null
  }

  @JvmStatic
  fun PackageFragmentProvider.hasNoFragments(fqName: FqName): Boolean =
    if (this is PackageFragmentProviderOptimized) isEmpty(fqName) else fragmentsOf(fqName).isEmpty()

  @JvmStatic
  fun PackageFragmentProvider.fragmentsOf(fqName: FqName): ArrayList<PackageFragmentDescriptor> {
    val fragments = ArrayList<PackageFragmentDescriptor>()
    collectFragments(fqName, fragments)
    return fragments
  }

  @JvmStatic
  fun <D : CallableMemberDescriptor> resolveOverrides(
    name: Name,
    membersFromSupertypes: Collection<D>,
    membersFromCurrent: Collection<D>,
    classDescriptor: ClassDescriptor,
    errorReporter: ErrorReporter,
    overridingUtil: OverridingUtil,
    isStaticContext: Boolean
  ): LinkedHashSet<D> {
    // A LinkedHashSet keeps insertion order and drops duplicates; the same set is passed to
    // FakeOverrideCollector and returned after generateOverridesInFunctionGroup finishes.
    val result = LinkedHashSet<D>()
    overridingUtil.generateOverridesInFunctionGroup(
      name, membersFromSupertypes, membersFromCurrent, classDescriptor,
      FakeOverrideCollector(errorReporter, result, isStaticContext)
    )
    return result
  }

  /**
   * This wrapper calls resolveOverrides with isStaticContext false; the static variant below
   * passes true and requires a JavaClassDescriptor.
   */
  @JvmStatic
  fun <D : CallableMemberDescriptor> resolveOverridesForNonStaticMembers(
    name: Name,
    membersFromSupertypes: AbstractCollection<D>,
    membersFromCurrent: Collection<D>,
    classDescriptor: ClassDescriptor,
    errorReporter: ErrorReporter,
    overridingUtil: OverridingUtil
  ): LinkedHashSet<D> =
    resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false)

  @JvmStatic
  fun <D : CallableMemberDescriptor> resolveOverridesForStaticMembers(
    name: Name,
    membersFromSupertypes: Collection<D>,
    membersFromCurrent: AbstractCollection<D>,
    classDescriptor: JavaClassDescriptor,
    errorReporter: ErrorReporter,
    overridingUtil: OverridingUtil
  ): LinkedHashSet<D> =
    resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true)

  @JvmStatic
  fun <T> resume(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean) {
    // The state is taken once and then tested for an exception, so the result is either
    // Result.failure or Result.success of that same state.
    val state = task.takeState()
    val exception = task.getExceptionalResult(state)
    val result: Result<T> =
      if (exception != null) Result.failure(exception) else Result.success(task.getSuccessfulResult(state))
    if (undispatched) {
      // When undispatched is set, delegate must be a DispatchedContinuation, or the cast throws
      // ClassCastException.
      val dispatched = delegate as DispatchedContinuation<T>
      val continuation = dispatched.continuation
      val context: CoroutineContext = continuation.context
      // The continuation's thread-context elements are installed before resuming, and oldValue
      // holds whatever they replaced.
      val oldValue = updateThreadContext(context, dispatched.countOrElement)
      // Only an undispatched completion needs its thread context restored by us.
      val completion: UndispatchedCoroutine<*>? =
        if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null
      try {
        dispatched.continuation.resumeWith(result)
      } finally {
        // The restore sits in finally so it still runs if resumeWith throws; it is skipped only
        // when an undispatched completion exists and its clearThreadContext returns false.
        if (completion === null || completion.clearThreadContext()) {
          restoreThreadContext(context, oldValue)
        }
      }
    } else {
      // Without undispatched, the outcome goes straight to delegate, with no thread-context
      // handling.
      delegate.resumeWith(result)
    }
  }

  override fun read(reader: JsonReader, scale: Float): ShapeData? {
    // A record may be a bare object or one object wrapped in an array; the optional bracket here
    // and the one after endObject accept both forms.
    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
      reader.beginArray()
    }
    var shapePath: List<PointF>? = null
    var inTangents: List<PointF>? = null
    var outTangents: List<PointF>? = null
    var closed = false
    reader.beginObject()
    while (reader.hasNext()) {
      // Each of the point lists v, i and o is read through JsonPointParser with scale, and c sets
      // closed. Unknown keys are skipped, and a repeated key overwrites the earlier value.
      when (reader.nextName()) {
        "c" -> closed = reader.nextBoolean()
        "v" -> shapePath = JsonPointParser.readPoints(reader, scale)
        "i" -> inTangents = JsonPointParser.readPoints(reader, scale)
        "o" -> outTangents = JsonPointParser.readPoints(reader, scale)
        else -> reader.skipValue()
      }
    }
    reader.endObject()
    if (reader.peek() == JsonToken.END_ARRAY) {
      reader.endArray()
    }
    // All three point lists must be present even when empty, while c defaults to false when it is
    // absent.
    if (shapePath == null || inTangents == null || outTangents == null) {
      throw IllegalArgumentException("Shape data was missing information.")
    }
    if (shapePath.isEmpty()) {
      // An empty v yields a shape that starts at PointF() (0,0), has no vertices and is marked not
      // closed, whatever c held.
      return ShapeData(PointF(), false, listOf<CurveVertex>())
    }
    val vertexCount = shapePath.size
    val initialPoint = shapePath[0]
    val vertices: ArrayList<CurveVertex> = ArrayList<CurveVertex>(vertexCount)
    // Each point after the first becomes a segment from the previous point. Its first control
    // point comes from the previous point and that point's out tangent, and its second from the
    // point and its own in tangent. With 3 points, indices 1 and 2 give 2 segments. The lists i
    // and o need at least as many entries as v, or indexing throws IndexOutOfBoundsException.
    for (i in 1 until vertexCount) {
      val vertex = shapePath[i]
      val previousVertex = shapePath[i - 1]
      val cp1 = PointMath.addPoints(previousVertex, outTangents[i - 1])
      val cp2 = PointMath.addPoints(vertex, inTangents[i])
      vertices.add(CurveVertex(cp1, cp2, vertex))
    }
    if (closed) {
      // Close shape.
      val vertex = shapePath[0]
      // The closing segment runs from the last point back to the first, using the last out tangent
      // and the first in tangent, so the closed 3-point case ends with 3 CurveVertex entries.
      val previousVertex = shapePath[vertexCount - 1]
      val cp1 = PointMath.addPoints(previousVertex, outTangents[vertexCount - 1])
      val cp2 = PointMath.addPoints(vertex, inTangents[0])
      vertices.add(CurveVertex(cp1, cp2, vertex))
    }
    // initialPoint is passed separately because vertices holds only segment ends, and the starting
    // point appears there only as the end of a closing segment.
    return ShapeData(initialPoint, closed, vertices)
  }

  /**
   * Each call returns a new, empty TreeSet, so constructed collections are never shared. With no
   * comparator it uses natural ordering, so its elements must be mutually Comparable.
   */
  override fun construct(): Any = TreeSet<Any>()
}
