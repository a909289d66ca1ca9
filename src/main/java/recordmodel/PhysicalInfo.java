package recordmodel;

import records.PhysicalItems;

/** The physical copies, fascicles and lower-level records as the physical endpoint answers them. */
public class PhysicalInfo extends PhysicalItems {
}
