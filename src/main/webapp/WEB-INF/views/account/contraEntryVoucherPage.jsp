<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="ContraEntry" /><c:set var="voucherTitle" value="Contra voucher" /><c:set var="idField" value="contraEntryId" /><c:set var="voucherEntityType" value="5" /><c:set var="detailsType" value="1" />
<%@ include file="_voucherForm.jsp" %>
