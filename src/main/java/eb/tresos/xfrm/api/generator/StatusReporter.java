package eb.tresos.xfrm.api.generator;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

/**
 * Reports statuses into the status of a {@link Context}; a fatal reporter also stops the generation.
 */
public class StatusReporter {
    private final APIOperationStatus target;
    private final boolean stops;

    /**
     * @param target the status that keeps the reported statuses. Must not be null.
     * @param stops  whether a report stops the generation
     */
    StatusReporter(APIOperationStatus target, boolean stops) {
        this.target = target;
        this.stops = stops;
    }

    /**
     * Reports the status if the condition does not hold.
     *
     * @param condition the condition to check
     * @param status    the status to report
     * @return the condition
     * @throws IllegalStateException with the status text if the condition fails and this reporter stops the generation
     */
    public boolean assertTrue(boolean condition, APIOperationStatus status) {
        if (!condition) {
            notify(status);
        }
        return condition;
    }

    /**
     * Reports the status if the value is null.
     *
     * @param value  the value to check
     * @param status the status to report
     * @throws IllegalStateException with the status text if the value is null and this reporter stops the generation
     */
    public void assertNotNull(Object value, APIOperationStatus status) {
        assertTrue(value != null, status);
    }

    /**
     * Reports the status.
     *
     * @param status the status to report
     * @throws IllegalStateException with the status text if this reporter stops the generation
     */
    public void notify(APIOperationStatus status) {
        target.addStatus(status);
        if (stops) {
            throw new IllegalStateException(status.toString());
        }
    }
}
