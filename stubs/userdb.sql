-- Stand-in for the Portware user database: only the tables and the call that the plug-ins read.
CREATE TABLE admin_info (
    property_name  varchar(64) PRIMARY KEY,
    property_value varchar(256)
);

CREATE SCHEMA info_pkg;

-- The password properties of Admin Info, as the password plug-in calls them.
CREATE FUNCTION info_pkg.getpasswordproperties() RETURNS refcursor AS $$
DECLARE
    result refcursor;
BEGIN
    OPEN result FOR SELECT property_name, property_value FROM admin_info;
    RETURN result;
END;
$$ LANGUAGE plpgsql;

-- What users stored: serialised objects and files, by user, type and name.
CREATE TABLE user_objects (
    user_id     varchar(64),
    object_type varchar(64),
    object_name varchar(128),
    data        bytea,
    PRIMARY KEY (user_id, object_type, object_name)
);
