package eb.tresos.xfrm.api.generator.intermediate.entity.tlv;

import dreisoft.tresos.lib2.api.internal.Assert;
import dreisoft.tresos.lib2.api.util.Pair;

import eb.tresos.xfrm.api.generator.intermediate.IDataElementVisitor;
import eb.tresos.xfrm.api.generator.intermediate.entity.AbstractDataElement;
import eb.tresos.xfrm.api.generator.intermediate.entity.Record;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * TLV Record is a composite entity type which contains the specific information related to the equality of all elements of this composite
 * member, by comparing the tlv ids.
 */
public class TlvRecord extends Record {
    /**
     * The contained user-specific tlv ids of the contained entities.
     */
    private final List<Long> tlvIds;

    /**
     * Complete Constructor to represent the necessary structure of a composite type, with users elements.
     *
     * @param typeName
     *            The name of the type representing this object
     * @param tlvIds
     *            The tlvIds which are valid for distinct contained members
     * @param subElements
     *            The members of this entity
     */
    public TlvRecord(final String typeName, final Collection<Long> tlvIds, final Collection<Pair<String, AbstractDataElement>> subElements) {
        super(typeName, null, subElements);

        this.tlvIds = new ArrayList<>(tlvIds);
    }

    /** Returns a copy of the tlv ids of the direct children. */
    public List<Long> getTlvIdsOfChildren() {
        return new ArrayList<>(this.tlvIds);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equals = false;
        if (this == obj) {
            equals = true;
        } else if ((obj != null) && (obj.getClass() == this.getClass())) {
            final TlvRecord other = (TlvRecord) obj;
            equals = super.equals(obj) && this.tlvIds.equals(other.tlvIds);
        }

        return equals;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.tlvIds);
    }

    /** This method offers the ability to work with the visitor pattern, based on this data. */
    @Override
    public <T> T accept(final IDataElementVisitor<T> visitor) {
        Assert.assertNotNull("visitor", visitor); //$NON-NLS-1$

        return visitor.visit(this);
    }
}
