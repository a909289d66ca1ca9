package fields;

/**
 * The kinds of field of a library's sign-up form, as the form names them; the code is the
 * field's key in the request (and in RegistrationModel.updateField).
 */
public enum SignUpFieldType {
    NOMBRE("1"),
    APELLIDOS("2"),
    CORREO_ELECTRONICO("3"),
    CONTRASENNA("4"),
    FECHA_NACIMIENTO("5"),
    SEXO("6"),
    SEXO_MINISTERIO_COLOMBIA("7"),
    TELEFONO("8"),
    IDENTIFICADOR_EXTERNO("9"),
    PAIS("10"),
    PAIS_ORIGEN("11"),
    CODIGO_POSTAL("12"),
    ATTACH_FILES("13"),
    CENTRO("14"),
    CENTRO_MINISTERIO_COLOMBIA("15"),
    CICLO_FORMATIVO("16"),
    AFILIADO("17"),
    CURSO("18"),
    ROL("19"),
    DIRECCION("20"),
    TIPO_DIRECCION("21"),
    PROVINCIA("22"),
    PROVINCIA_MINISTERIO_COLOMBIA("23"),
    POBLACION("24"),
    DEPARTAMENTO("25"),
    POBLACION_MINISTERIO_COLOMBIA("26"),
    GRUPO_DEL_CURSO("27"),
    CATEGORIA("28"),
    NACIONALIDAD_DIBAM("29"),
    INSTITUCION_DIBAM("30"),
    REGION_DIBAM("31"),
    ESCOLARIDAD_DIBAM("32"),
    LABORAL_DIBAM("33"),
    BIBLIOMETRO("34"),
    AEROPUERTO("35"),
    SANTIAGO("36"),
    MALLBARRIOINDEPENDENCIA("37");

    private final String code;

    SignUpFieldType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
