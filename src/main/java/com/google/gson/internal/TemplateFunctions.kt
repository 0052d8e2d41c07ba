/*
 * Bundles several unrelated callbacks in one stateless singleton: a factory for concurrent maps, a
 * JSON reader for points, a response listener that does nothing, an i18n lookup callable as a
 * script function, Kotlin reflection helpers and a template resolver. starProjectionOf collects
 * the type parameters of the declaration that owns a parameter and hands them to
 * buildSubstitutedType, which star-projects them inside the first upper bound. resolveTemplate
 * evaluates a whole-string ${...} expression against a JSON object and, when the result is an
 * Invocation, calls a function looked up by its name. The object has no fields, so no calls share
 * state and calls need no order.
 */
package com.google.gson.internal

import android.graphics.PointF
import android.util.JsonReader
import android.util.JsonToken
import android.text.TextUtils
import engine.TemplateEngine
import expression.ExpressionEvaluator
import invocation.Invocation
import parser.JsonPointParser
import parser.JsonValueReader
import jsbridge.JsFunction
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.StarProjectionSubstitution
import okhttp3.Call
import okhttp3.Response
import okhttp3.ResponseListener
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object TemplateFunctions : ObjectConstructor<Any>, JsonValueReader<Any?>, ResponseListener, JsFunction {

    fun buildSubstitutedType(
        typeParameters: ArrayList<TypeConstructor>,
        upperBounds: List<KotlinType>,
        builtIns: KotlinBuiltIns
    ): KotlinType {
        // Maps every listed type parameter to a star projection, so a bound that refers to a
        // sibling parameter gets * in its place.
        val typeSubstitutor = TypeSubstitutor.create(StarProjectionSubstitution(typeParameters))
        // Only the first upper bound is used, and an empty list throws NoSuchElementException from
        // first().
        val substitutedType = typeSubstitutor.substitute(upperBounds.first(), Variance.OUT_VARIANCE)

        // When substitution returns null, the default bound of builtIns is used.
        return substitutedType ?: builtIns.defaultBound
    }

    override fun onResponse(call: Call?, response: Response) {
        // The response is not used here.
    }

    override fun invoke(json: JSONObject?, args: Array<out Any?>?): Any? {
        // Fewer than three arguments yields null; otherwise every miss below falls back to args[2].
        if (args != null && args.size >= 3) {
            // Arguments are positional: [0] is the key, [1] the language, [2] the fallback. A null
            // argument becomes the text "null" through toString().
            val fallback = args[2].toString()
            val language = args[1].toString()
            val key = args[0].toString()

            // Lookup path is json["i18n"][args[1]][args[0]]; any missing level or empty value
            // returns the fallback.
            if (TextUtils.isEmpty(key))
                return fallback

            if (json == null)
                return fallback
            val i18nObj = json.optJSONObject("i18n") ?: return fallback

            val obj = i18nObj.optJSONObject(language) ?: return fallback

            // optString gives an empty string for a missing key, so the check below treats it as a
            // miss. Example: with {"i18n":{"en":{"hi":"Hello"}}}, the args ("hi","en","x") return
            // "Hello" and ("hi","fr","x") return "x".
            val value = obj.optString(key)
            if (TextUtils.isEmpty(value)) {
                return fallback
            }

            return value
        }

        return null
    }

    fun starProjectionOf(typeParameter: TypeParameterDescriptor): KotlinType {
        val declaration = typeParameter.containingDeclaration

        // Classifiers take their parameters from the type constructor and callables from their own
        // list. Any other owner is rejected.
        val typeParameters: ArrayList<TypeConstructor> = when (declaration) {
            is ClassifierDescriptorWithTypeParameters -> {
                declaration.typeConstructor.parameters.mapTo(ArrayList<TypeConstructor>()) { it.typeConstructor }
            }
            is CallableDescriptor -> {
                declaration.typeParameters.mapTo(ArrayList<TypeConstructor>()) { it.typeConstructor }
            }
            else -> {
                throw IllegalArgumentException(
                    "Unsupported descriptor type to build star projection type based on type parameters of it"
                )
            }
        }

        return buildSubstitutedType(typeParameters, typeParameter.upperBounds, DescriptorUtilsKt.getBuiltIns(typeParameter))
    }

    override fun read(reader: JsonReader, scale: Float): Any? {
        // peek does not consume the token, so each branch reads the value itself.
        val peek = reader.peek()
        var point: Any? = null
        if (peek == JsonToken.BEGIN_ARRAY || peek == JsonToken.BEGIN_OBJECT) {
            point = JsonPointParser.parsePoint(reader, scale)
        } else if (peek == JsonToken.NUMBER) {
            // Bare numbers are read as x then y, each scaled by scale: 3 and 4 with scale = 2 give
            // PointF(6, 8).
            val x: Float = reader.nextDouble().toFloat() * scale
            val y: Float = reader.nextDouble().toFloat() * scale
            // Extra values after x and y, such as a third coordinate, are skipped so that the
            // reader stops at the end of the current container.
            while (reader.hasNext()) {
                reader.skipValue()
            }
            point = PointF(x, y)
        } else {
            throw IllegalArgumentException("Cannot convert json to point. Next token is $peek")
        }

        return point
    }

    override fun construct(): Any {
        // Each call returns a new empty map, and this map rejects null keys and values.
        return ConcurrentHashMap<Any, Any>()
    }

    /**
     * Try to resolve template
     * @param template template value string. Sample: ${MyTemplate}
     * @param keyValuePairJson JSON the template expression is evaluated against
     */
    fun resolveTemplate(template: String?, keyValuePairJson: JSONObject?): String? {
        // Null or empty templates, and calls without JSON, return the input unchanged.
        if (template == null || TextUtils.isEmpty(template) || keyValuePairJson == null)
            return template

        try {
            if (template.startsWith("\${") && template.endsWith("}")) {
                // Without an engine context nothing is evaluated.
                if (TemplateEngine.getInstance().context == null) {
                    return template
                }
                val expression = template.substring(2, template.length - 1)
                val o: Any? = ExpressionEvaluator(expression).evaluate(keyValuePairJson)
                // Strings pass through as they are. Any other result is converted with toString(),
                // so a null result gives "null".
                return when (o) {
                    is String -> o
                    is Invocation -> {
                        val function = com.bumptech.glide.manager.SdkHelper.getFunction(o.functionName)
                        // If no function is found under that name, the safe call yields null and
                        // the result is the text "null".
                        function?.invoke(null, o.args).toString()
                    }
                    else -> o.toString()
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return template
    }

}
