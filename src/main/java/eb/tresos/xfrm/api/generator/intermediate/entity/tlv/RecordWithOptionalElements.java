package eb.tresos.xfrm.api.generator.intermediate.entity.tlv;

import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * The struct having optional elements, used to represent the underlying structure of any composition where at least one member is optional.
 */
public class RecordWithOptionalElements extends TlvRecord {
    /** The bitfield name. */
    public static final String AVAILABILITY_BITFIELD_SHORT_NAME = "availabilityBitfield";

    /**
     * List indicator for optional members. The entry at offset x tells whether the member at offset x is optional.
     */
    private final List<Boolean> isOptionalMember;

    /**
     * Complete constructor passes necessary values to the parent tlv composition structure and adds a list which stores optional indicators.
     *
     * @param typeName
     *            The type name representing this composite member
     * @param tlvIds
     *            The user specific tlv ids used by all direct children
     * @param optionalIndicators
     *            The indicators telling for each member whether it is optional
     * @param subElements
     *            The members of this entity
     */
    public RecordWithOptionalElements(final String typeName, final Collection<Long> tlvIds, final Collection<Boolean> optionalIndicators,
            final Collection<Pair<String, AbstractDataElement>> subElements) {
        super(typeName, tlvIds, subElements);

        this.isOptionalMember = new ArrayList<>(optionalIndicators);
    }

    /**
     * Returns the direct children's indicator list of optional elements - the method makes sure an own copy of this list is created.
     *
     * @return A copy of the list defining for all elements (by its offset) if a child element is optional or not.
     */
    public List<Boolean> getOptionalIndicators() {
        return new ArrayList<>(this.isOptionalMember);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (obj.getClass() == this.getClass())) {
            final RecordWithOptionalElements other = (RecordWithOptionalElements) obj;
            equals = super.equals(other) && this.isOptionalMember.equals(other.isOptionalMember);
        }

        return equals;

    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.isOptionalMember);
    }
}
