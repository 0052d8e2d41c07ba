package kotlin.reflect.jvm.internal.impl.load.java.components;

import java.util.Collection;
import java.util.Set;

import kotlin.Unit;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy;
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter;

/**
 * Collects the fake overrides of a Java class's members into result, reporting members whose
 * visibility can't be inferred. In a static context only fake overrides get overridden
 * descriptors.
 */
public final class FakeOverrideCollector extends NonReportingOverrideStrategy {
    private final ErrorReporter errorReporter;
    private final Set<CallableMemberDescriptor> result;
    private final boolean isStaticContext;

    @SuppressWarnings("unchecked")
    public FakeOverrideCollector(ErrorReporter errorReporter, Set<? extends CallableMemberDescriptor> result, boolean isStaticContext) {
        this.errorReporter = errorReporter;
        // The cast lets callers pass a set of any descriptor subtype. The set then holds whatever
        // addFakeOverride adds.
        this.result = (Set<CallableMemberDescriptor>) result;
        this.isStaticContext = isStaticContext;
    }

    @Override
    public void addFakeOverride(CallableMemberDescriptor fakeOverride) {
        // Visibility is resolved before the member is added, so each collected member has had any
        // unknown visibility handled or reported.
        OverridingUtil.resolveUnknownVisibilityForMember(fakeOverride, descriptor -> {
            errorReporter.reportCannotInferVisibility(descriptor);
            return Unit.INSTANCE;
        });
        result.add(fakeOverride);
    }

    /**
     * Conflicts between Java members are left to javac, which has already checked them; nothing
     * is reported here.
     */
    @Override
    protected void conflict(CallableMemberDescriptor fromSuper, CallableMemberDescriptor fromCurrent) {
    }

    @Override
    public void setOverriddenDescriptors(CallableMemberDescriptor member,
            Collection<? extends CallableMemberDescriptor> overridden) {
        // Members skipped here never reach the superclass, so nothing links them to the
        // supertype's members.
        if (isStaticContext && member.getKind() != CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
            return;
        }
        super.setOverriddenDescriptors(member, overridden);
    }
}
